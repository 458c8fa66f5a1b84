// Stands in for Play Games' LeaderboardScoreBuffer.
package com.google.android.gms.games.c;

public class e {
}
