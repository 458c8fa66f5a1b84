// Stands in for Play services' Plus.
package com.google.android.gms.plus;

import java.util.HashSet;
import java.util.Set;

public final class c {

	public static final class a_2 {

		public final Set<String> a = new HashSet<String>();

		public a_2()
		{
		}
	}
}
