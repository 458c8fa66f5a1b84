package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Status;

abstract class f extends com.google.android.gms.games.Games.BaseGamesApiMethodImpl {

	@Override
	public final com.google.android.gms.common.api.Result createFailedResult(Status status)
	{
		return new g(this, status);
	}

	/**
	 * Passes null as the client, unlike h, which forwards its client.
	 */
	protected f()
	{
		super(null);
	}

}
