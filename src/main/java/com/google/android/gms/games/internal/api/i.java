package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Status;

final class i implements com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult {

	private Status a;

	i(h leaderboardcall, Status status)
	{
		this.a = status;
	}

	@Override
	public final com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer getScores()
	{
		// Always null; this result carries only its status.
		return null;
	}

	@Override
	public final Status getStatus()
	{
		return a;
	}

}
