package com.google.android.gms.games.internal.a;

/**
 * Empty implementation of video.a_2; it adds no members of its own.
 */
public final class t implements com.google.android.gms.games.video.a_2 {

}
