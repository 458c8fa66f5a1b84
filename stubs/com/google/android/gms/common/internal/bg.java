// Stands in for Play services' ClientSettings.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Set;

public final class bg {

	private final Account account;
	private final Set<String> scopes;

	public bg(Account account, Set<String> scopes)
	{
		this.account = account;
		this.scopes = scopes;
	}

	public Account c()
	{
		return account;
	}

	public Set<String> f()
	{
		return scopes;
	}
}
