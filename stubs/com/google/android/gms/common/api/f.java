// Stands in for Play services' GoogleApiClient.
package com.google.android.gms.common.api;

import android.os.RemoteException;

public class f {

	private com.google.android.gms.games.internal.a_2 gamesClient = new com.google.android.gms.games.internal.a_2(null, null);
	private boolean connected;

	/** Signs a player in: the client is connected and the games client answers with this player. */
	public void signIn(String playerId, String displayName)
	{
		gamesClient = new com.google.android.gms.games.internal.a_2(playerId, displayName);
		connected = true;
	}

	public boolean isConnected()
	{
		return connected;
	}

	public com.google.android.gms.games.internal.a_2 getGamesClient()
	{
		return gamesClient;
	}

	public <T extends g> T a(T call)
	{
		if (!connected)
		{
			call.finish(new Status(4));
			return call;
		}
		try
		{
			call.a(gamesClient);
		}
		catch (RemoteException exception)
		{
			call.finish(new Status(8));
		}
		return call;
	}

	public interface b {
	}

	public interface c {
	}
}
