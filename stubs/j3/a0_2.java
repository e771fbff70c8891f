// Plain stand-in for ExoPlayer 2.11.5's default bodies of the Player.EventListener methods
// (which is not served), with only the members that PlayerAct uses.
package j3;

import c4.u_2;
import q4.h_2;

public class a0_2 {

    public static void a(b0_2.a_2 listener, boolean isPlaying) {
    }

    public static void b(b0_2.a_2 listener, boolean isLoading) {
    }

    public static void c(b0_2.a_2 listener, y_2 playbackParameters) {
    }

    public static void d(b0_2.a_2 listener, int reason) {
    }

    public static void f(b0_2.a_2 listener, int repeatMode) {
    }

    public static void g(b0_2.a_2 listener, int reason) {
    }

    public static void h(b0_2.a_2 listener) {
    }

    public static void i(b0_2.a_2 listener, boolean shuffleModeEnabled) {
    }

    public static void j(b0_2.a_2 listener, i0_2 timeline, int reason) {
    }

    public static void k(b0_2.a_2 listener, u_2 trackGroups, h_2 trackSelections) {
    }
}
