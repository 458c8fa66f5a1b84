package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

final class d extends f {

	private boolean a;

	/**
	 * Hands this call and the flag a to the connected service.
	 */
	@Override
	protected final void a(com.google.android.gms.common.api.a_2.c connection) throws RemoteException
	{
		((com.google.android.gms.games.internal.a_2)connection).a(this, a);
	}
}
