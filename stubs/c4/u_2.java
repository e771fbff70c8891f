// Plain stand-in for ExoPlayer 2.11.5's TrackGroupArray (which is not served),
// with only the members that PlayerAct uses.
package c4;

public class u_2 {
}
