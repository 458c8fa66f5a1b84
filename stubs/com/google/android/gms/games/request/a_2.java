// Stands in for Play Games' Requests.
package com.google.android.gms.games.request;

import android.os.Bundle;

import java.util.ArrayList;

public interface a_2 {

	ArrayList<GameRequest> a(Bundle bundle);
}
