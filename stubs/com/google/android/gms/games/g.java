// Stands in for Play Games' Players.
package com.google.android.gms.games;

import com.google.android.gms.common.api.f;

public interface g {

	String a(f client);

	Player b(f client);
}
