// Stands in for Play Games' LeaderboardScoreBuffer.
package com.google.android.gms.games.leaderboard;

/**
 * Holds no scores in this stub.
 */
public class LeaderboardScoreBuffer {
}
