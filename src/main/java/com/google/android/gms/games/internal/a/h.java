package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

abstract class h extends com.google.android.gms.games.a_2.b {

	h(com.google.android.gms.common.api.f client)
	{
		super(client);
	}

	/**
	 * On failure the result is an i that wraps only the status.
	 */
	@Override
	public final com.google.android.gms.common.api.k a(Status status)
	{
		return new i(this, status);
	}
}
