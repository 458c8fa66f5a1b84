// Stands in for Play Games' games client.
package com.google.android.gms.games.internal;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.List;

public class GamesClientImpl implements Api.Client {

	/** Submitted scores, each {leaderboardId, score, scoreTag}. */
	public final List<Object[]> submittedScores = new ArrayList<Object[]>();
	private final Player player;

	public GamesClientImpl(String playerId, String displayName)
	{
		player = playerId == null ? null : new Player(playerId, displayName);
	}

	public Intent getLeaderboardIntent(String leaderboardId, int timeSpan, int collection)
	{
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboardId", leaderboardId)
				.putExtra("timeSpan", timeSpan).putExtra("collection", collection);
	}

	public void submitScore(Games.BaseGamesApiMethodImpl call, String leaderboardId, long score, String scoreTag) throws RemoteException
	{
		// Scores are only recorded in submittedScores, never sent anywhere.
		submittedScores.add(new Object[] { leaderboardId, score, scoreTag });
		if (call != null)
		{
			call.finish(new Status(0));
		}
	}

	public void loadLeaderboardMetadata(Games.BaseGamesApiMethodImpl call, boolean forceReload) throws RemoteException
	{
		// Finishes at once with status 0, loading nothing.
		call.finish(new Status(0));
	}

	public void loadScores(Games.BaseGamesApiMethodImpl call, String playerId, String leaderboardId, int startIndex, int maxResults)
			throws RemoteException
	{
		// Always fails with status 8 here, returning no scores.
		call.finish(new Status(8));
	}

	public String getCurrentPlayerId(boolean flag)
	{
		return player == null ? null : player.getPlayerId();
	}

	public Player getCurrentPlayer()
	{
		return player;
	}
}
