package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

/**
 * Result carrying only a status; b() releases nothing because it holds no data.
 */
final class g implements com.google.android.gms.games.c.j.a_2 {
	
	private Status a;

	g(f resultcall, Status status)
	{
		this.a = status;
	}

	@Override
	public final void b()
	{
		
	}

	@Override
	public final Status n_()
	{
		return a;
	}

}
