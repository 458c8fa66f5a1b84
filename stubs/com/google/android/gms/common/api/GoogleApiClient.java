// Stands in for Play services' GoogleApiClient.
package com.google.android.gms.common.api;

import android.os.RemoteException;

import com.google.android.gms.games.internal.GamesClientImpl;

public class GoogleApiClient {

	private GamesClientImpl gamesClient = new GamesClientImpl(null, null);
	private boolean connected;

	/** Signs a player in: the client is connected and the games client answers with this player. */
	public void signIn(String playerId, String displayName)
	{
		gamesClient = new GamesClientImpl(playerId, displayName);
		connected = true;
	}

	public boolean isConnected()
	{
		return connected;
	}

	public GamesClientImpl getGamesClient()
	{
		return gamesClient;
	}

	public <T extends PendingResult> T execute(T call)
	{
		// Runs at once; when not connected it fails the call with status 4 instead of throwing as
		// the library does.
		if (!connected)
		{
			call.finish(new Status(4));
			return call;
		}
		try
		{
			call.doExecute(gamesClient);
		}
		catch (RemoteException exception)
		{
			call.finish(new Status(8));
		}
		return call;
	}

	public interface ConnectionCallbacks {
	}

	public interface OnConnectionFailedListener {
	}
}
