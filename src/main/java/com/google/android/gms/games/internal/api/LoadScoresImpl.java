/*
 * Base class for score loads, built with the client that will run it; subclasses supply doExecute,
 * and any failure comes back as a status-only result.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Status;

abstract class LoadScoresImpl extends com.google.android.gms.games.Games.BaseGamesApiMethodImpl {

	LoadScoresImpl(com.google.android.gms.common.api.GoogleApiClient client)
	{
		super(client);
	}

	/**
	 * On failure the result is a ScoresStatusResult that wraps only the status.
	 */
	@Override
	public final com.google.android.gms.common.api.Result createFailedResult(Status status)
	{
		return new ScoresStatusResult(this, status);
	}
}
