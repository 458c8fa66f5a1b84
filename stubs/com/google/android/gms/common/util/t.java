// Stands in for Play services' collection utilities.
package com.google.android.gms.common.util;

import java.util.Collection;

public final class t {

	public static String[] a(Collection<String> scopes)
	{
		return scopes.toArray(new String[0]);
	}
}
