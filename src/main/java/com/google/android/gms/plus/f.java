package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.bg;
import com.google.android.gms.common.util.t;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.zzn;

final class f extends com.google.android.gms.common.api.a_2.b {

	@Override
	public final int a()
	{
		return 2;
	}

	@Override
	public final com.google.android.gms.common.api.a_2.f a(Context context, Looper looper, bg config, Object obj,
			com.google.android.gms.common.api.f.b listener, com.google.android.gms.common.api.f.c listener1) {
		c.a_2 options = (c.a_2) obj;
		// A null options object falls back to a fresh default c.a_2.
		if (options == null)
		{
			options = new c.a_2();
		}

		// The app's package name fills both package fields, and the second scope array is always
		// empty.
		return new com.google.android.gms.plus.internal.c(context, looper, config, new zzn(config.c().name, t.a(config.f()), options.a.toArray(new String[0]),
				new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras()), listener, listener1);
	}

}
