/*
 * Turns the "requests" entry of a Bundle into a typed list by copying each element into a new
 * ArrayList. Callers therefore get a fresh list, and changing it does not touch the list stored in
 * the bundle.
 */
package com.google.android.gms.games.internal.api;

import android.os.Bundle;

import com.google.android.gms.games.request.GameRequest;

import java.util.ArrayList;

public final class RequestsImpl implements com.google.android.gms.games.request.Requests {

	@Override
	public final ArrayList<GameRequest> getGameRequestsFromBundle(Bundle bundle)
	{
		// A null bundle or one without "requests" gives an empty list, never null.
		if (bundle != null && bundle.containsKey("requests"))
		{
			ArrayList arraylist = (ArrayList) bundle.get("requests");
			ArrayList<GameRequest> arraylist1 = new ArrayList<GameRequest>();
			int i = 0;
			
			// The size is read once into j before the loop starts.
			for (int j = arraylist.size(); i < j; i++)
			{
				// Each element is cast; an entry that is not a GameRequest throws
				// ClassCastException.
				arraylist1.add((GameRequest) arraylist.get(i));
			}

			return arraylist1;
		} else
		{
			return new ArrayList<GameRequest>();
		}
	}
}
