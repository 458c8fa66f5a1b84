// Stands in for Play services' Plus.
package com.google.android.gms.plus;

import java.util.HashSet;
import java.util.Set;

public final class Plus {

	public static final class PlusOptions {

		public final Set<String> visibleActions = new HashSet<String>();

		public PlusOptions()
		{
		}
	}
}
