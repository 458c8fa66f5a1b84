/*
 * Answers player questions by asking the games client of the given GoogleApiClient directly. No
 * call is queued and no PendingResult is returned, so both methods return at once with what the
 * connected client holds.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.games.Player;

public final class PlayersImpl implements com.google.android.gms.games.Players {

	@Override
	public final String getCurrentPlayerId(com.google.android.gms.common.api.GoogleApiClient client)
	{
		// Passes true to getCurrentPlayerId; the id comes straight from the connected client.
		return com.google.android.gms.games.Games.getGamesClient(client).getCurrentPlayerId(true);
	}

	@Override
	public final Player getCurrentPlayer(com.google.android.gms.common.api.GoogleApiClient client)
	{
		return com.google.android.gms.games.Games.getGamesClient(client).getCurrentPlayer();
	}

}
