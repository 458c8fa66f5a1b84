/*
 * Declares a final class implementing e_2 with no members of its own.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.games.e_2;

public final class k implements e_2 {

}
