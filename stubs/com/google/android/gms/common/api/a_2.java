// Stands in for Play services' Api.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.bg;

public final class a_2 {

	public abstract static class b {

		public abstract int a();

		public abstract a_2.f a(Context context, Looper looper, bg settings, Object options,
				com.google.android.gms.common.api.f.b callbacks, com.google.android.gms.common.api.f.c listener);
	}

	public interface c {
	}

	public interface f extends c {
	}
}
