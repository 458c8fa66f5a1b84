// Stands in for Play services' Plus session.
package com.google.android.gms.plus.internal;

public final class PlusSession {

	public final String accountName;
	public final String[] scopes;
	public final String[] visibleActions;
	public final String[] requiredFeatures;
	public final String packageNameForAuth;
	public final String callingPackageName;
	public final String applicationName;
	public final PlusCommonExtras extras;

	public PlusSession(String accountName, String[] scopes, String[] visibleActions, String[] requiredFeatures,
			String packageNameForAuth, String callingPackageName, String applicationName, PlusCommonExtras extras)
	{
		this.accountName = accountName;
		this.scopes = scopes;
		this.visibleActions = visibleActions;
		this.requiredFeatures = requiredFeatures;
		this.packageNameForAuth = packageNameForAuth;
		this.callingPackageName = callingPackageName;
		this.applicationName = applicationName;
		this.extras = extras;
	}
}
