// Plain stand-in for ExoPlayer 2.11.5's ExoPlaybackException (which is not served),
// with only the members that PlayerAct uses.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {

    /** The type: 0 source, 1 renderer, 2 unexpected. */
    public final int k;

    /** The cause. */
    public final Throwable o;

    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.k = type;
        this.o = cause;
    }
}
