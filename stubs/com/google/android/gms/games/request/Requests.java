// Stands in for Play Games' Requests.
package com.google.android.gms.games.request;

import android.os.Bundle;

import java.util.ArrayList;

public interface Requests {

	ArrayList<GameRequest> getGameRequestsFromBundle(Bundle bundle);
}
