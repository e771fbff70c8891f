// Plain stand-in for ExoPlayer 2.11.5's ExoPlayerImpl (which is not served),
// with only the members that PlayerAct uses.
package j3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class o_2 {

    /** The Handler on the player's looper that delivers events to the listeners. */
    public final Handler e;

    /** The internal player. */
    public final q_2 f;

    /** Whether a prepare has been requested. */
    public boolean p;

    /** The number of pending operations. */
    public int o;

    /** The current playback info. */
    public x_2 t;

    /** The event listeners. */
    final CopyOnWriteArrayList<b0_2.a_2> listeners = new CopyOnWriteArrayList<>();

    /** Whether playback should go on as soon as the player is ready. */
    boolean playWhenReady;

    public o_2(Looper looper) {
        this.e = new Handler(looper);
        this.t = new x_2(1);
        this.f = new q_2(this);
    }

    /** Returns a new playback info with the given state. */
    public x_2 b(boolean resetPosition, boolean resetState, boolean resetError, int playbackState) {
        return new x_2(playbackState);
    }

    /** Stores the playback info and tells every listener its state. */
    public void N(x_2 playbackInfo, boolean positionDiscontinuity, int discontinuityReason,
            int timelineChangeReason, boolean seekProcessed) {
        t = playbackInfo;
        for (b0_2.a_2 listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackInfo.e);
        }
    }
}
