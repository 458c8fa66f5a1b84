/*
 * A queued metadata load: when the client runs it, doExecute hands this object as the callback
 * together with forceReload, and a failure becomes a MetadataStatusResult through the base class.
 */
package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

final class LoadLeaderboardMetadataImpl extends LoadMetadataImpl {

	private boolean forceReload;

	/**
	 * Hands this call and the forceReload flag to the connected service.
	 */
	@Override
	protected final void doExecute(com.google.android.gms.common.api.Api.AnyClient connection) throws RemoteException
	{
		((com.google.android.gms.games.internal.GamesClientImpl)connection).loadLeaderboardMetadata(this, forceReload);
	}
}
