// Stands in for Play services' PendingResult (with the call it runs).
package com.google.android.gms.common.api;

import android.os.RemoteException;

public abstract class g<R extends k> {

	private R result;

	public R a()
	{
		return result;
	}

	/** Completes the call with the result a(status) builds. */
	@SuppressWarnings("unchecked")
	public final void finish(Status status)
	{
		result = (R) a(status);
	}

	public abstract k a(Status status);

	protected abstract void a(a_2.c client) throws RemoteException;
}
