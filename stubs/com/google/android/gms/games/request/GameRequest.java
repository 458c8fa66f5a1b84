// Stands in for Play Games' GameRequest.
package com.google.android.gms.games.request;

public interface GameRequest {
}
