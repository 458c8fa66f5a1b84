// Stands in for Play Games' Games entry point.
package com.google.android.gms.games;

import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.k;

public final class a_2 {

	public static final g m = new com.google.android.gms.games.internal.a.l();

	public static com.google.android.gms.games.internal.a_2 a(f client)
	{
		return client.getGamesClient();
	}

	public static com.google.android.gms.games.internal.a_2 a(f client, boolean flag)
	{
		return client.isConnected() ? client.getGamesClient() : null;
	}

	public abstract static class b<R extends k> extends com.google.android.gms.common.api.g<R> {

		protected final f client;

		public b(f client)
		{
			this.client = client;
		}
	}
}
