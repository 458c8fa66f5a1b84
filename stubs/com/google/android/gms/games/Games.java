// Stands in for Play Games' Games entry point.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.internal.GamesClientImpl;

public final class Games {

	public static final Players Players = new com.google.android.gms.games.internal.api.PlayersImpl();

	public static GamesClientImpl getGamesClient(GoogleApiClient client)
	{
		// No connection check here, so a signed-out client still gets its games client.
		return client.getGamesClient();
	}

	/** The games client, or null when the client is not connected. */
	public static GamesClientImpl getGamesClient(GoogleApiClient client, boolean flag)
	{
		return client.isConnected() ? client.getGamesClient() : null;
	}

	public abstract static class BaseGamesApiMethodImpl<R extends Result> extends PendingResult<R> {

		protected final GoogleApiClient client;

		public BaseGamesApiMethodImpl(GoogleApiClient client)
		{
			this.client = client;
		}
	}
}
