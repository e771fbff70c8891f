// Plain stand-in for ExoPlayer 2.11.5's PlaybackInfo (which is not served),
// with only the members that PlayerAct uses.
package j3;

public class x_2 {

    /** The playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public final int e;

    public x_2(int playbackState) {
        this.e = playbackState;
    }
}
