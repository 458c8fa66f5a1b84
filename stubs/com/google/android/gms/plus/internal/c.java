// Stands in for Play services' Plus client.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.f;
import com.google.android.gms.common.internal.bg;

public class c implements com.google.android.gms.common.api.a_2.f {

	public final zzn session;

	public c(Context context, Looper looper, bg settings, zzn session, f.b callbacks, f.c listener)
	{
		this.session = session;
	}
}
