// Plain stand-in for ExoPlayer 2.11.5's ExoPlayerLibraryInfo (which is not served),
// with only the members that PlayerAct uses.
package j3;

public class r_2 {

    /** The registered module names, joined with ", ". */
    public static String b = "goog.exo.core";
}
