package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

final class e extends h {
	
	private String a;
	private int c;
	private int d;

	/**
	 * The LeaderboardsImpl argument is not stored; only the leaderboard id and paging values travel with the
	 * call.
	 */
	e(LeaderboardsImpl leaderboardsimpl, com.google.android.gms.common.api.GoogleApiClient client, String leaderboardId, int startIndex, int maxResults)
	{
		super(client);
		this.a = leaderboardId;
		this.c = startIndex;
		this.d = maxResults;
	}
	
	@Override
	protected final void doExecute(com.google.android.gms.common.api.Api.AnyClient connection) throws RemoteException
	{
		((com.google.android.gms.games.internal.GamesClientImpl)connection).loadScores(this, null, a, c, d);
	}
}
