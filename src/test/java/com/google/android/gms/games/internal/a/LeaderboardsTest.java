package com.google.android.gms.games.internal.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.common.api.f;
import com.google.android.gms.games.c.j;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardsTest {

	private final c leaderboards = new c();

	private static f signedIn() {
		f client = new f();
		client.signIn("p1", "Ann");
		return client;
	}

	private static List<Object[]> scores(f client) {
		return com.google.android.gms.games.a_2.a(client).submittedScores;
	}

	@Test
	public void shortIntentOverloadsPassMinusOne() {
		f client = signedIn();
		Intent all = leaderboards.a(client, "lb");
		assertEquals("lb", all.getStringExtra("leaderboardId"));
		assertEquals(-1, all.getIntExtra("timeSpan", 0));
		assertEquals(-1, all.getIntExtra("collection", 0));
		Intent weekly = leaderboards.a(client, "lb", 1);
		assertEquals(1, weekly.getIntExtra("timeSpan", 0));
		assertEquals(-1, weekly.getIntExtra("collection", 0));
	}

	@Test
	public void scoresReachTheClientOnlyWhenSignedIn() {
		f client = signedIn();
		leaderboards.a(client, "lb", 42L);
		leaderboards.a(client, "lb", 7L, "tag");
		assertArrayEquals(new Object[] { "lb", 42L, null }, scores(client).get(0));
		assertArrayEquals(new Object[] { "lb", 7L, "tag" }, scores(client).get(1));

		f signedOut = new f();
		leaderboards.a(signedOut, "lb", 5L);
		assertTrue(scores(signedOut).isEmpty());
	}

	@Test
	public void deadServiceIsOnlyLogged() {
		final com.google.android.gms.games.internal.a_2 dead = new com.google.android.gms.games.internal.a_2("p1", "Ann") {
			@Override
			public void a(com.google.android.gms.games.a_2.b call, String id, long score, String tag) throws RemoteException {
				throw new RemoteException();
			}
		};
		f client = new f() {
			@Override
			public boolean isConnected() {
				return true;
			}

			@Override
			public com.google.android.gms.games.internal.a_2 getGamesClient() {
				return dead;
			}
		};
		leaderboards.a(client, "lb", 1L, null);
		assertEquals("service died", ShadowLog.getLogsForTag("LeaderboardsImpl").get(0).msg);
	}

	@Test
	public void topScoresCarryTheClientsFailedStatus() {
		j.b result = leaderboards.b(signedIn(), "lb", 0, 10).a();
		assertEquals(8, result.n_().getStatusCode());
		assertNull(result.c());
	}
}
