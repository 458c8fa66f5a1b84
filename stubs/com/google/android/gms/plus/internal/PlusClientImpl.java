// Stands in for Play services' Plus client.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public class PlusClientImpl implements Api.Client {

	public final PlusSession session;

	public PlusClientImpl(Context context, Looper looper, ClientSettings settings, PlusSession session,
			GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener)
	{
		// All other arguments are dropped.
		this.session = session;
	}
}
