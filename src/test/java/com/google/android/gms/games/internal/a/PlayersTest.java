package com.google.android.gms.games.internal.a;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.f;
import com.google.android.gms.games.Player;

import org.junit.Test;

public class PlayersTest {

	@Test
	public void currentPlayerComesFromSignedInClient() {
		f client = new f();
		client.signIn("p1", "Ann");
		l players = new l();
		assertEquals("p1", players.a(client));
		Player player = players.b(client);
		assertEquals("p1", player.getPlayerId());
		assertEquals("Ann", player.getDisplayName());
	}
}
