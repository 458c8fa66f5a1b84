/*
 * Implements the leaderboard calls on the games client taken from a GoogleApiClient. Intent
 * requests fill in -1 defaults and ask getGamesClient(client) for the Intent directly. Score
 * submission uses getGamesClient(client, false) and returns nothing to the caller. Loading top
 * scores wraps its arguments in a LoadTopScoresImpl that client.execute queues, so the scores
 * arrive later through the returned PendingResult.
 */
package com.google.android.gms.games.internal.api;

import android.content.Intent;
import android.os.RemoteException;

public final class LeaderboardsImpl implements com.google.android.gms.games.leaderboard.Leaderboards {

	@Override
	public final Intent getLeaderboardIntent(com.google.android.gms.common.api.GoogleApiClient client, String leaderboardId)
	{
		return getLeaderboardIntent(client, leaderboardId, -1);
	}

	public final Intent getLeaderboardIntent(com.google.android.gms.common.api.GoogleApiClient client, String leaderboardId, int timeSpan)
	{
		return getLeaderboardIntent(client, leaderboardId, timeSpan, -1);
	}

	public final Intent getLeaderboardIntent(com.google.android.gms.common.api.GoogleApiClient client, String leaderboardId, int timeSpan, int collection)
	{
		// All three Intent overloads end here; the shorter ones pass -1 for the time span and for
		// the collection.
		return com.google.android.gms.games.Games.getGamesClient(client).getLeaderboardIntent(leaderboardId, timeSpan, collection);
	}

	@Override
	public final void submitScore(com.google.android.gms.common.api.GoogleApiClient client, String leaderboardId, long score)
	{
		// A null tag sends the score without one.
		submitScore(client, leaderboardId, score, null);
	}

	public final void submitScore(com.google.android.gms.common.api.GoogleApiClient client, String leaderboardId, long score, String scoreTag)
	{
		// The second argument is false here, unlike the Intent overloads; when it yields null the
		// score is dropped without notice.
		com.google.android.gms.games.internal.GamesClientImpl service = com.google.android.gms.games.Games.getGamesClient(client, false);
		if (service != null)
		{
			try
			{
				// The first argument is null, so no callback is registered and the caller learns
				// nothing of the outcome.
				service.submitScore(null, leaderboardId, score, scoreTag);
			}
			catch (RemoteException exception)
			{
				// A dead service is only logged; the score is not retried or reported to the
				// caller.
				com.google.android.gms.games.internal.GamesLog.e("LeaderboardsImpl", "service died");
			}
		}

	}

	@Override
	public final com.google.android.gms.common.api.PendingResult<com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult> loadTopScores(com.google.android.gms.common.api.GoogleApiClient client, String leaderboardId, int startIndex,
			int maxResults)
	{
		// The call object carries the paging values until the client runs it; a failed call yields
		// a ScoresStatusResult that holds only a status.
		return client.execute(new LoadTopScoresImpl(this, client, leaderboardId, startIndex, maxResults));
	}

}
