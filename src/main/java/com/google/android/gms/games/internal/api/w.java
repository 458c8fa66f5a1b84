/*
 * Declares a final class implementing c_2 with no members of its own.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.games.c_2;

public final class w implements c_2 {

}
