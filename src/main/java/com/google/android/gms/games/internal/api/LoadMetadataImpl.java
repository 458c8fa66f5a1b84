/*
 * Base class for metadata loads: subclasses supply doExecute, and a failed call turns into a
 * MetadataStatusResult that holds only the status it was given.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Status;

abstract class LoadMetadataImpl extends com.google.android.gms.games.Games.BaseGamesApiMethodImpl {

	@Override
	public final com.google.android.gms.common.api.Result createFailedResult(Status status)
	{
		return new MetadataStatusResult(this, status);
	}

	/**
	 * Passes null as the client, unlike LoadScoresImpl, which forwards its client.
	 */
	protected LoadMetadataImpl()
	{
		super(null);
	}

}
