package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.Player;

public final class l implements com.google.android.gms.games.g {

	@Override
	public final String a(com.google.android.gms.common.api.f client)
	{
		// Passes true to b; the id comes straight from the connected client.
		return com.google.android.gms.games.a_2.a(client).b(true);
	}

	@Override
	public final Player b(com.google.android.gms.common.api.f client)
	{
		return com.google.android.gms.games.a_2.a(client).z();
	}

}
