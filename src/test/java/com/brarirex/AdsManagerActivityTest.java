/*
 * Tests the ad pacing of AdsManagerActivity with Robolectric through the "adsManager" preferences
 * "adsTime" and "adsCounter", the session game count and a faked wifi state. Each test resets the
 * static firstLaunch flag and writes adsTime 1, so the last ad looks long past. Tests assert which
 * Intent was started, whether adsTime moved and how the counter changed. The last test checks that
 * the mediation event holds its listener and activity only until destroy.
 */
package com.brarirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerActivityTest {

	private AdsManagerActivity activity;

	@Before
	public void freshProcess() throws Exception {
		// firstLaunch is static and survives between tests in one process, so it is reset by
		// reflection to make every test a fresh launch.
		Field first = AdsManagerActivity.class.getDeclaredField("firstLaunch");
		first.setAccessible(true);
		first.setBoolean(null, true);
		// commit writes synchronously, so the value is in place before the activity is built.
		prefs().edit().putLong("adsTime", 1).commit();
		activity = Robolectric.buildActivity(AdsManagerActivity.class).setup().get();
	}

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("adsManager", Context.MODE_PRIVATE);
	}

	private long adsTime() {
		// The -1 default tells a missing key apart from a stored 0.
		return prefs().getLong("adsTime", -1);
	}

	private long counter() {
		return prefs().getLong("adsCounter", 0);
	}

	private void wifi(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the wifi entry is set; the final flag marks it as connected or not.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected));
	}

	private void assertStarted(Intent intent) {
		// assertSame requires the exact Intent object that was passed in to be the one started.
		assertSame(intent, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void startWithAdsTriesAnAdOncePerQuarterHour() {
		// One game this session and wifi on are the conditions under which an ad is tried.
		StatsStore.setPlayedSinceOpened(activity, 1);
		wifi(true);
		Intent first = new Intent(activity, Tab2Activity.class);
		long before = System.currentTimeMillis();
		activity.startActivityWithAds(first);
		assertStarted(first);
		long time = adsTime();
		assertTrue(time >= before && time <= System.currentTimeMillis());
		// The first start stamps adsTime within the call's time window and moves the counter to 1.
		assertEquals(1, counter());

		Intent second = new Intent(activity, Tab2Activity.class);
		// A second start inside the wait still opens the activity but neither stamps nor counts.
		activity.startActivityWithAds(second);
		assertStarted(second);
		assertEquals(time, adsTime());
		assertEquals(1, counter());
	}

	@Test
	public void startWithAdsTriesNoAdWithoutWifiOrGames() {
		// 0 here shows that building the activity with firstLaunch true replaced the 1 written in
		// freshProcess.
		assertEquals(0, adsTime());
		StatsStore.setPlayedSinceOpened(activity, 1);
		wifi(false);
		Intent noWifi = new Intent(activity, Tab2Activity.class);
		activity.startActivityWithAds(noWifi);
		assertStarted(noWifi);

		StatsStore.setPlayedSinceOpened(activity, 0);
		wifi(true);
		Intent noGames = new Intent(activity, Tab2Activity.class);
		activity.startActivityWithAds(noGames);
		assertStarted(noGames);
		assertEquals(0, adsTime());
		assertEquals(0, counter());
	}

	@Test
	public void maybeShowAdsWaitsUnlessForcedAndCounterWraps() {
		// One minute ago, which is still inside the wait.
		long recent = System.currentTimeMillis() - 60000L;
		prefs().edit().putLong("adsTime", recent).putLong("adsCounter", 8).commit();
		// An unforced call inside the wait changes neither value.
		activity.maybeShowAds(false);
		assertEquals(recent, adsTime());
		assertEquals(8, counter());

		// A forced call ignores the wait: it stamps a new time and counts 8 to 9, and the next
		// forced call wraps the counter from 9 back to 0.
		activity.maybeShowAds(true);
		assertTrue(adsTime() > recent);
		assertEquals(9, counter());
		activity.maybeShowAds(true);
		assertEquals(0, counter());
	}

	@Test
	public void backLeavesOnFreshStart() {
		// With no games played, back finishes the activity and no ad time is stored.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(0, adsTime());
	}

	@Test
	public void backLeavesWithinQuarterHourOfAnAd() {
		long recent = System.currentTimeMillis() - 60000L;
		prefs().edit().putLong("adsTime", recent).commit();
		// Three games but an ad one minute ago: back leaves and adsTime stays as it was.
		StatsStore.setPlayedSinceOpened(activity, 3);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(recent, adsTime());
	}

	@Test
	public void backTriesAnAdEveryThirdGameAndLeaves() throws Exception {
		// Three games and counter 2; after the call adsTime is stamped, the counter stays 2 and
		// the fake interstitial is shown once.
		StatsStore.setPlayedSinceOpened(activity, 3);
		prefs().edit().putLong("adsCounter", 2).commit();
		final int[] shown = new int[1];
		// The anonymous subclass reports the ad as loaded and counts show() calls, so no real ad
		// is involved.
		activity.interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity) {
			public boolean isLoaded() {
				return true;
			}

			public void show() {
				shown[0]++;
			}
		};
		long before = System.currentTimeMillis();
		activity.handleBackPressAds();
		assertTrue(activity.isFinishing());
		assertTrue(adsTime() >= before);
		assertEquals(2, counter());
		assertEquals(1, shown[0]);

		// AppBrain shows an ad: no interstitial on top of it.
		prefs().edit().putLong("adsTime", 1).commit();
		Field appBrain = AdsManagerActivity.class.getDeclaredField("appBrainAd");
		appBrain.setAccessible(true);
		// appBrainAd is private, so reflection installs a builder whose show reports success; the
		// interstitial count must then stay at 1.
		appBrain.set(activity, new com.appbrain.InterstitialBuilder() {
			public boolean show(Context context) {
				return true;
			}
		});
		activity.handleBackPressAds();
		assertEquals(1, shown[0]);
	}

	@Test
	public void mediationEventKeepsRequestUntilDestroyed() throws Exception {
		AdMobMediationInterEvent event = new AdMobMediationInterEvent();
		CustomEventInterstitialListener listener = new CustomEventInterstitialListener() {
		};
		event.requestInterstitialAd(listener, activity, "label", "param", null, null);
		assertSame(listener, field(event, "listener"));
		assertSame(activity, field(event, "activity"));

		// After destroy both references are null, so the event no longer holds the activity.
		event.destroy();
		assertNull(field(event, "listener"));
		assertNull(field(event, "activity"));
	}

	/**
	 * getDeclaredField looks only in the object's own class, so an inherited field would not be
	 * found.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
