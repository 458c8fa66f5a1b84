// Stands in for BaseGameUtils' GameHelper.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

	public static final int CLIENT_GAMES = 1;

	private final GoogleApiClient apiClient = new GoogleApiClient();

	/**
	 * Arguments are ignored; no sign-in flow is set up.
	 */
	public GameHelper(Activity activity, int clients)
	{
	}

	/** Not signed in until a test calls getApiClient().signIn(playerId, displayName). */
	public GoogleApiClient getApiClient()
	{
		return apiClient;
	}
}
