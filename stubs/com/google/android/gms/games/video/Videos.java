// Stands in for Play Games' Videos.
package com.google.android.gms.games.video;

public interface Videos {
}
