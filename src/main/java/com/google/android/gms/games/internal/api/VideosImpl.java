package com.google.android.gms.games.internal.api;

/**
 * Empty implementation of Videos; it adds no members of its own.
 */
public final class VideosImpl implements com.google.android.gms.games.video.Videos {

}
