package com.brarirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brarirex.files.FileStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainSplashScreenTest {

	@Test
	public void firstRunWritesIndexAndOpensHome() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MainSplashScreen splash = Robolectric.buildActivity(MainSplashScreen.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(FirstPageActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		String index = new FileStore(app, "config.txt", false).readConfig();
		assertTrue(index, index.startsWith("version:1.0\n9x9\n"));
		assertTrue(index.contains("special\n"));
	}
}
