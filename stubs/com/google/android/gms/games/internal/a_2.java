// Stands in for Play Games' games client.
package com.google.android.gms.games.internal;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements com.google.android.gms.common.api.a_2.f {

	/** Submitted scores, each {leaderboardId, score, scoreTag}. */
	public final List<Object[]> submittedScores = new ArrayList<Object[]>();
	private final Player player;

	public a_2(String playerId, String displayName)
	{
		player = playerId == null ? null : new Player(playerId, displayName);
	}

	public Intent a(String leaderboardId, int timeSpan, int collection)
	{
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboardId", leaderboardId)
				.putExtra("timeSpan", timeSpan).putExtra("collection", collection);
	}

	public void a(com.google.android.gms.games.a_2.b call, String leaderboardId, long score, String scoreTag) throws RemoteException
	{
		submittedScores.add(new Object[] { leaderboardId, score, scoreTag });
		if (call != null)
		{
			call.finish(new Status(0));
		}
	}

	public void a(com.google.android.gms.games.a_2.b call, boolean flag) throws RemoteException
	{
		call.finish(new Status(0));
	}

	public void a(com.google.android.gms.games.a_2.b call, String playerId, String leaderboardId, int startIndex, int maxResults)
			throws RemoteException
	{
		call.finish(new Status(8));
	}

	public String b(boolean flag)
	{
		return player == null ? null : player.getPlayerId();
	}

	public Player z()
	{
		return player;
	}
}
