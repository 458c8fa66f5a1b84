/*
 * Checks that PlayersImpl takes the current player's id, and the player's id and display name,
 * from what was passed to signIn on the client.
 */
package com.google.android.gms.games.internal.api;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Player;

import org.junit.Test;

public class PlayersTest {

	@Test
	public void currentPlayerComesFromSignedInClient() {
		GoogleApiClient client = new GoogleApiClient();
		client.signIn("p1", "Ann");
		PlayersImpl players = new PlayersImpl();
		assertEquals("p1", players.getCurrentPlayerId(client));
		Player player = players.getCurrentPlayer(client);
		assertEquals("p1", player.getPlayerId());
		assertEquals("Ann", player.getDisplayName());
	}
}
