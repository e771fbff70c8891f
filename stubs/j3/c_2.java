// Plain stand-in for ExoPlayer 2.11.5's AudioFocusManager (which is not served),
// with only the members that PlayerAct uses.
package j3;

public class c_2 {

    /** The player control. */
    public Object c;

    /** Abandons audio focus; a no-op here. */
    public void a() {
    }
}
