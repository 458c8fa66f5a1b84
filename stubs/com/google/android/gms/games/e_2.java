// Stands in for a Play Games API interface.
package com.google.android.gms.games;

public interface e_2 {
}
