package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

final class e extends h {
	
	private String a;
	private int c;
	private int d;

	/**
	 * The c argument is not stored; only the leaderboard id and paging values travel with the
	 * call.
	 */
	e(c leaderboardsimpl, com.google.android.gms.common.api.f client, String leaderboardId, int startIndex, int maxResults)
	{
		super(client);
		this.a = leaderboardId;
		this.c = startIndex;
		this.d = maxResults;
	}
	
	@Override
	protected final void a(com.google.android.gms.common.api.a_2.c connection) throws RemoteException
	{
		((com.google.android.gms.games.internal.a_2)connection).a(this, null, a, c, d);
	}
}
