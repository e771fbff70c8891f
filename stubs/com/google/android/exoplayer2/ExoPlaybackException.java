// Plain stand-in for ExoPlayer 2.11.5's ExoPlaybackException (which is not served),
// with only the members that PlayerAct uses.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {

    /** The type: 0 source, 1 renderer, 2 unexpected. */
    public final int type;

    /** The cause. */
    public final Throwable cause;

    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
        this.cause = cause;
    }
}
