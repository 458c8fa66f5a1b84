/*
 * Builds the Plus client when a GoogleApiClient connects. It casts the options object and fills a
 * PlusSession from the account name, the requested scopes, the visible actions and the package
 * name. It then passes the connection listeners on to PlusClientImpl, and getPriority always
 * reports 2.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.util.t;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.PlusSession;

final class PlusClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {

	@Override
	public final int getPriority()
	{
		return 2;
	}

	@Override
	public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings config, Object obj,
			com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks listener, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener listener1) {
		// The cast throws ClassCastException if the options object is of any other type.
		Plus.PlusOptions options = (Plus.PlusOptions) obj;
		// A null options object falls back to a fresh default Plus.PlusOptions.
		if (options == null)
		{
			options = new Plus.PlusOptions();
		}

		// The app's package name fills both package fields, and the second scope array is always
		// empty.
		return new com.google.android.gms.plus.internal.PlusClientImpl(context, looper, config, new PlusSession(config.getAccountOrDefault().name, t.a(config.getAllRequestedScopes()), options.visibleActions.toArray(new String[0]),
				new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras()), listener, listener1);
	}

}
