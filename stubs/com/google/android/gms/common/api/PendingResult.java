// Stands in for Play services' PendingResult (with the call it runs).
package com.google.android.gms.common.api;

import android.os.RemoteException;

public abstract class PendingResult<R extends Result> {

	private R result;

	public R await()
	{
		// Returns null, without waiting, until finish has run.
		return result;
	}

	/** Completes the call with the result createFailedResult(status) builds. */
	@SuppressWarnings("unchecked")
	public final void finish(Status status)
	{
		result = (R) createFailedResult(status);
	}

	public abstract Result createFailedResult(Status status);

	protected abstract void doExecute(Api.AnyClient client) throws RemoteException;
}
