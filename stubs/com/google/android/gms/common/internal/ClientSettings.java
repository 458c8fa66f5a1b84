// Stands in for Play services' ClientSettings.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Set;

public final class ClientSettings {

	private final Account account;
	private final Set<String> scopes;

	public ClientSettings(Account account, Set<String> scopes)
	{
		this.account = account;
		this.scopes = scopes;
	}

	public Account getAccountOrDefault()
	{
		// Null stays null here; no default account is made.
		return account;
	}

	public Set<String> getAllRequestedScopes()
	{
		return scopes;
	}
}
