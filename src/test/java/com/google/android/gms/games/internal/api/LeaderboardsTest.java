/*
 * Tests LeaderboardsImpl using the GoogleApiClient and GamesClientImpl types from these packages.
 * signIn sets a client's connected player, and submittedScores exposes what was sent. The tests
 * cover the extras of the leaderboard intent overloads, the forwarding of submitted scores, the
 * logging of a RemoteException in place of a throw, and the result of loadTopScores.
 */
package com.google.android.gms.games.internal.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardsTest {

	private final LeaderboardsImpl leaderboards = new LeaderboardsImpl();

	/**
	 * signIn with a player id and name makes the client count as signed in, which the signed-out
	 * comparison below depends on.
	 */
	private static GoogleApiClient signedIn() {
		GoogleApiClient client = new GoogleApiClient();
		client.signIn("p1", "Ann");
		return client;
	}

	private static List<Object[]> scores(GoogleApiClient client) {
		// submittedScores records each forwarded call as an array of id, score and tag.
		return com.google.android.gms.games.Games.getGamesClient(client).submittedScores;
	}

	@Test
	public void shortIntentOverloadsPassMinusOne() {
		GoogleApiClient client = signedIn();
		Intent all = leaderboards.getLeaderboardIntent(client, "lb");
		assertEquals("lb", all.getStringExtra("leaderboardId"));
		// The extras are read with a default of 0, so a value of -1 proves the shorter overloads
		// set the missing time span and collection to -1.
		assertEquals(-1, all.getIntExtra("timeSpan", 0));
		assertEquals(-1, all.getIntExtra("collection", 0));
		Intent weekly = leaderboards.getLeaderboardIntent(client, "lb", 1);
		assertEquals(1, weekly.getIntExtra("timeSpan", 0));
		assertEquals(-1, weekly.getIntExtra("collection", 0));
	}

	@Test
	public void scoresReachTheClientOnlyWhenSignedIn() {
		GoogleApiClient client = signedIn();
		leaderboards.submitScore(client, "lb", 42L);
		leaderboards.submitScore(client, "lb", 7L, "tag");
		// The tagless overload forwards a null tag.
		assertArrayEquals(new Object[] { "lb", 42L, null }, scores(client).get(0));
		assertArrayEquals(new Object[] { "lb", 7L, "tag" }, scores(client).get(1));

		GoogleApiClient signedOut = new GoogleApiClient();
		// A client that never signed in gets nothing recorded.
		leaderboards.submitScore(signedOut, "lb", 5L);
		assertTrue(scores(signedOut).isEmpty());
	}

	@Test
	public void deadServiceIsOnlyLogged() {
		// Its submitScore always throws RemoteException, and the client below reports itself
		// connected and returns it, so the failure path is reached.
		final com.google.android.gms.games.internal.GamesClientImpl dead = new com.google.android.gms.games.internal.GamesClientImpl("p1", "Ann") {
			@Override
			public void submitScore(com.google.android.gms.games.Games.BaseGamesApiMethodImpl call, String id, long score, String tag) throws RemoteException {
				throw new RemoteException();
			}
		};
		GoogleApiClient client = new GoogleApiClient() {
			@Override
			public boolean isConnected() {
				return true;
			}

			@Override
			public com.google.android.gms.games.internal.GamesClientImpl getGamesClient() {
				return dead;
			}
		};
		leaderboards.submitScore(client, "lb", 1L, null);
		// The exception is caught and logged under the tag "LeaderboardsImpl" with the message
		// "service died" instead of reaching the caller.
		assertEquals("service died", ShadowLog.getLogsForTag("LeaderboardsImpl").get(0).msg);
	}

	@Test
	public void topScoresCarryTheClientsFailedStatus() {
		Leaderboards.LoadScoresResult result = leaderboards.loadTopScores(signedIn(), "lb", 0, 10).await();
		// await returns a result with status code 8 and null scores.
		assertEquals(8, result.getStatus().getStatusCode());
		assertNull(result.getScores());
	}
}
