// Plain stand-in for ExoPlayer 2.11.5's Assertions (which is not served),
// with only the members that PlayerAct uses.
package com.google.android.exoplayer2.util;

public class a_2 {

    /** checkState: throws IllegalStateException when the expression is false. */
    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
