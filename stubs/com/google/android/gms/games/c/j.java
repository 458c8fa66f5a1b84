// Stands in for Play Games' Leaderboards.
package com.google.android.gms.games.c;

import android.content.Intent;

import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.k;

public interface j {

	Intent a(f client, String leaderboardId);

	void a(f client, String leaderboardId, long score);

	g<j.b> b(f client, String leaderboardId, int startIndex, int maxResults);

	interface a_2 extends k {
		void b();
	}

	interface b extends k {
		e c();
	}
}
