/*
 * Runs no assertions: it starts the splash screen, waits for it to launch the home screen, feeds
 * that intent into FirstPageActivity, and prints the stats text and every drawer row's description
 * to standard output.
 */
package com.brarirex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app in Robolectric as the launcher would, and prints what the home screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainSplashScreen splash = Robolectric.buildActivity(MainSplashScreen.class).setup().get();
		Intent home = null;
		// Keeps polling every 50 ms, draining the main looper each time, until the splash starts
		// its next activity.
		while (home == null) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			home = shadowOf(splash).getNextStartedActivity();
		}
		FirstPageActivity page = Robolectric.buildActivity(FirstPageActivity.class, home).setup().get();
		System.out.println(((TextView) page.findViewById(R.id.statsTxt)).getText());
		ListView drawer = (ListView) page.findViewById(R.id.left_drawer);
		// The drawer's row count is used to index page.items, so rows and items line up one to
		// one.
		for (int i = 0; i < drawer.getCount(); i++) {
			System.out.println("menu: " + page.items[i].getDescription());
		}
	}
}
