package com.google.android.gms.games.internal.a;

import android.content.Intent;
import android.os.RemoteException;

public final class c implements com.google.android.gms.games.c.j {

	@Override
	public final Intent a(com.google.android.gms.common.api.f client, String leaderboardId)
	{
		return a(client, leaderboardId, -1);
	}

	public final Intent a(com.google.android.gms.common.api.f client, String leaderboardId, int timeSpan)
	{
		return a(client, leaderboardId, timeSpan, -1);
	}

	public final Intent a(com.google.android.gms.common.api.f client, String leaderboardId, int timeSpan, int collection)
	{
		// All three Intent overloads end here; the shorter ones pass -1 for the time span and for
		// the collection.
		return com.google.android.gms.games.a_2.a(client).a(leaderboardId, timeSpan, collection);
	}

	@Override
	public final void a(com.google.android.gms.common.api.f client, String leaderboardId, long score)
	{
		a(client, leaderboardId, score, null);
	}

	public final void a(com.google.android.gms.common.api.f client, String leaderboardId, long score, String scoreTag)
	{
		// The second argument is false here, unlike the Intent overloads; when it yields null the
		// score is dropped without notice.
		com.google.android.gms.games.internal.a_2 service = com.google.android.gms.games.a_2.a(client, false);
		if (service != null)
		{
			try
			{
				service.a(null, leaderboardId, score, scoreTag);
			}
			catch (RemoteException exception)
			{
				// A dead service is only logged; the score is not retried or reported to the
				// caller.
				com.google.android.gms.games.internal.j.a("LeaderboardsImpl", "service died");
			}
		}

	}

	@Override
	public final com.google.android.gms.common.api.g<com.google.android.gms.games.c.j.b> b(com.google.android.gms.common.api.f client, String leaderboardId, int startIndex,
			int maxResults)
	{
		return client.a(new e(this, client, leaderboardId, startIndex, maxResults));
	}

}
