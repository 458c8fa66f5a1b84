/*
 * Tests PlusClientBuilder: its priority, and how buildClient turns ClientSettings and PlusOptions
 * into a PlusSession on the PlusClientImpl it returns. The session helper casts the built client
 * and reads its session field, passing null for the last two arguments.
 */
package com.google.android.gms.plus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.plus.internal.PlusSession;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlusClientBuilderTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * One account and a single scope "s1"; both are expected to reappear in the session.
	 */
	private final ClientSettings settings = new ClientSettings(new Account("ann@example.com", "com.google"), Collections.singleton("s1"));

	private PlusSession session(Plus.PlusOptions options) {
		return ((com.google.android.gms.plus.internal.PlusClientImpl) new PlusClientBuilder().buildClient(context, Looper.getMainLooper(), settings, options, null, null)).session;
	}

	@Test
	public void priorityIsTwo() {
		assertEquals(2, new PlusClientBuilder().getPriority());
	}

	@Test
	public void sessionCarriesSettingsOptionsAndPackage() {
		Plus.PlusOptions options = new Plus.PlusOptions();
		options.visibleActions.add("v1");
		PlusSession session = session(options);
		assertEquals("ann@example.com", session.accountName);
		assertArrayEquals(new String[] { "s1" }, session.scopes);
		assertArrayEquals(new String[] { "v1" }, session.visibleActions);
		// No required features were set, so the array is empty rather than null.
		assertEquals(0, session.requiredFeatures.length);
		// Both package fields come from the context's package name.
		assertEquals(context.getPackageName(), session.packageNameForAuth);
		assertEquals(context.getPackageName(), session.callingPackageName);
	}

	@Test
	public void nullOptionsGiveDefaults() {
		// Null options fall back to defaults, giving an empty visible-actions array.
		assertEquals(0, session(null).visibleActions.length);
	}
}
