package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

final class i implements com.google.android.gms.games.c.j.b {

	private Status a;

	i(h leaderboardcall, Status status)
	{
		this.a = status;
	}

	@Override
	public final com.google.android.gms.games.c.e c()
	{
		// Always null; this result carries only its status.
		return null;
	}

	@Override
	public final Status n_()
	{
		return a;
	}

}
