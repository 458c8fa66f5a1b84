package com.google.android.gms.plus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.bg;
import com.google.android.gms.plus.internal.zzn;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlusClientBuilderTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final bg settings = new bg(new Account("ann@example.com", "com.google"), Collections.singleton("s1"));

	private zzn session(c.a_2 options) {
		return ((com.google.android.gms.plus.internal.c) new f().a(context, Looper.getMainLooper(), settings, options, null, null)).session;
	}

	@Test
	public void priorityIsTwo() {
		assertEquals(2, new f().a());
	}

	@Test
	public void sessionCarriesSettingsOptionsAndPackage() {
		c.a_2 options = new c.a_2();
		options.a.add("v1");
		zzn session = session(options);
		assertEquals("ann@example.com", session.accountName);
		assertArrayEquals(new String[] { "s1" }, session.scopes);
		assertArrayEquals(new String[] { "v1" }, session.visibleActions);
		assertEquals(0, session.requiredFeatures.length);
		assertEquals(context.getPackageName(), session.packageNameForAuth);
		assertEquals(context.getPackageName(), session.callingPackageName);
	}

	@Test
	public void nullOptionsGiveDefaults() {
		assertEquals(0, session(null).visibleActions.length);
	}
}
