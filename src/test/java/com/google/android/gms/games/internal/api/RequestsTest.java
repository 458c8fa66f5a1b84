/*
 * Checks RequestsImpl.getGameRequestsFromBundle: it returns the list stored under the "requests"
 * key, and an empty list when the bundle is null or lacks that key.
 */
package com.google.android.gms.games.internal.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.android.gms.games.request.GameRequest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

	private final RequestsImpl requests = new RequestsImpl();

	@Test
	public void requestsAreReadFromTheBundle() {
		ArrayList<GameRequest> sent = new ArrayList<GameRequest>();
		// Empty anonymous GameRequest implementations are enough to act as distinct list elements.
		sent.add(new GameRequest() {
		});
		sent.add(new GameRequest() {
		});
		Bundle bundle = new Bundle();
		bundle.putSerializable("requests", sent);
		// List equality compares element by element, so both requests must come back in their
		// original order.
		assertEquals(sent, requests.getGameRequestsFromBundle(bundle));
	}

	@Test
	public void noBundleOrKeyGivesEmptyList() {
		assertTrue(requests.getGameRequestsFromBundle(null).isEmpty());
		assertTrue(requests.getGameRequestsFromBundle(new Bundle()).isEmpty());
	}
}
