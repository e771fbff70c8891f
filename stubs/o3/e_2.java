// Plain stand-in for ExoPlayer 2.11.5's default audio attributes holder (which is not served),
// with only the members that PlayerAct uses.
package o3;

public class e_2 {

    /** The default instance. */
    public static final e_2 a = new e_2();
}
