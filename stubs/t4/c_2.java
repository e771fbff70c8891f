// Plain stand-in for ExoPlayer 2.11.5's DefaultBandwidthMeter (which is not served),
// with only the members that PlayerAct uses.
package t4;

public class c_2 {

    /** Removes an event listener. */
    public void f(k3.a_2 listener) {
    }
}
