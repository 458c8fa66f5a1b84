package com.google.android.gms.games.internal.api;

import android.os.RemoteException;

final class d extends f {

	private boolean a;

	/**
	 * Hands this call and the flag a to the connected service.
	 */
	@Override
	protected final void doExecute(com.google.android.gms.common.api.Api.AnyClient connection) throws RemoteException
	{
		((com.google.android.gms.games.internal.GamesClientImpl)connection).loadLeaderboardMetadata(this, a);
	}
}
