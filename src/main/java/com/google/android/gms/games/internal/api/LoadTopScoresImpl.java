/*
 * Carries one top-scores request from LeaderboardsImpl.loadTopScores until the client executes it;
 * the call then reaches the games service with this object as the callback, so the result returns
 * through the PendingResult.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

final class LoadTopScoresImpl extends LoadScoresImpl {
	
	private String leaderboardId;
	private int startIndex;
	private int maxResults;

	/**
	 * The LeaderboardsImpl argument is not stored; only the leaderboard id and paging values travel
	 * with the call.
	 */
	LoadTopScoresImpl(LeaderboardsImpl leaderboardsimpl, com.google.android.gms.common.api.GoogleApiClient client, String leaderboardId, int startIndex, int maxResults)
	{
		super(client);
		this.leaderboardId = leaderboardId;
		this.startIndex = startIndex;
		this.maxResults = maxResults;
	}
	
	/**
	 * Passes the stored id, start index and maximum count to loadScores, with null as the second
	 * argument; a RemoteException propagates to the caller of doExecute.
	 */
	@Override
	protected final void doExecute(com.google.android.gms.common.api.Api.AnyClient connection) throws RemoteException
	{
		((com.google.android.gms.games.internal.GamesClientImpl)connection).loadScores(this, null, leaderboardId, startIndex, maxResults);
	}
}
