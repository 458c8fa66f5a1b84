// Stands in for Play Games' Leaderboards.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface Leaderboards {

	Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId);

	void submitScore(GoogleApiClient client, String leaderboardId, long score);

	/**
	 * Play Games takes span and collection here, with no start index.
	 */
	PendingResult<Leaderboards.LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int startIndex, int maxResults);

	interface LeaderboardMetadataResult extends Result {
		void release();
	}

	interface LoadScoresResult extends Result {
		LeaderboardScoreBuffer getScores();
	}
}
