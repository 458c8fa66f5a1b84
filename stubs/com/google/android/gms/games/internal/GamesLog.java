// Stands in for Play Games' internal log.
package com.google.android.gms.games.internal;

import android.util.Log;

public final class GamesLog {

	public static void e(String tag, String msg)
	{
		Log.e(tag, msg);
	}
}
