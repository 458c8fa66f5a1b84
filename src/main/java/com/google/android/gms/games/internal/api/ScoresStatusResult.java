/*
 * Status-only score result made by LoadScoresImpl.createFailedResult; the call it came from is not
 * kept, so callers must check getStatus before using getScores.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Status;

final class ScoresStatusResult implements com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult {

	private Status status;

	ScoresStatusResult(LoadScoresImpl leaderboardcall, Status status)
	{
		this.status = status;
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
		return status;
	}

}
