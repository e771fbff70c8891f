// Plain stand-in for ExoPlayer 2.11.5's SimpleExoPlayer (which is not served),
// with only the members that PlayerAct uses.
package j3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import c4.f_2;
import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

public class h0_2 implements b0_2 {

    /** The player implementation. */
    public final o_2 c;

    /** A Handler on the player's looper. */
    public final Handler d;

    /** The bandwidth meter. */
    public final t4.c_2 l;

    /** The analytics collector. */
    public final k3.a_2 m;

    /** The audio becoming noisy manager. */
    public final j3.a_2 n;

    /** The audio focus manager. */
    public final c_2 o;

    /** The video surface. */
    public Surface r;

    /** Whether this player owns r. */
    public boolean s;

    /** The current media source. */
    public f_2 z;

    /** Whether a priority task manager is in use. */
    public boolean E;

    /** The current cues. */
    public List<Cue> A = Collections.emptyList();

    private int windowIndex;
    private long positionMs;

    public h0_2(Context context, j_2 renderersFactory, q4.j_2 trackSelector, h_2 loadControl,
            t4.c_2 bandwidthMeter, k3.a_2 analyticsCollector, u4.a_2 clock, Looper looper) {
        this.c = new o_2(looper);
        this.d = new Handler(looper);
        this.l = bandwidthMeter;
        this.m = analyticsCollector;
        this.n = new j3.a_2(context);
        this.o = new c_2();
    }

    /** Adds an event listener. */
    public void z(b0_2.a_2 listener) {
        c.listeners.add(listener);
    }

    /** Removes an event listener. */
    public void E(b0_2.a_2 listener) {
        c.listeners.remove(listener);
    }

    /** Sets playWhenReady. */
    public void f(boolean playWhenReady) {
        c.playWhenReady = playWhenReady;
    }

    /** Returns playWhenReady. */
    public boolean m() {
        return c.playWhenReady;
    }

    /** Seeks to the position in the window. */
    public void k(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    /** Returns the current window index. */
    public int D() {
        return windowIndex;
    }

    /** Returns the current position in milliseconds. */
    public long H() {
        return positionMs;
    }

    /** Verifies the application thread; a no-op here. */
    public void P() {
    }

    /** Sets playWhenReady from the audio focus outcome. */
    public void O(boolean playWhenReady, int playerCommand) {
        c.playWhenReady = playWhenReady;
    }

    /** Removes the surface callbacks; a no-op here. */
    public void d() {
    }

    /** The builder. */
    public static class b_2 {

        public final Context a;
        public final j_2 b;
        public final u4.a_2 c;
        public final q4.j_2 d;
        public final h_2 e;
        public final t4.c_2 f;
        public final k3.a_2 g;
        public final Looper h;

        /** Whether a player has been built. */
        public boolean i;

        public b_2(Context context) {
            this.a = context;
            this.b = new j_2();
            this.c = new u4.a_2();
            this.d = new q4.j_2();
            this.e = new h_2();
            this.f = new t4.c_2();
            this.g = new k3.a_2();
            Looper looper = Looper.myLooper();
            this.h = looper != null ? looper : Looper.getMainLooper();
        }
    }
}
