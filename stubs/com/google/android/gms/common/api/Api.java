// Stands in for Play services' Api.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public final class Api {

	public abstract static class AbstractClientBuilder {

		public abstract int getPriority();

		public abstract Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
				GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener);
	}

	public interface AnyClient {
	}

	/**
	 * Empty here; Play services' Client declares connect and disconnect.
	 */
	public interface Client extends AnyClient {
	}
}
