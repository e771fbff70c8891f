// Plain stand-in for ExoPlayer 2.11.5's TrackSelectionArray (which is not served),
// with only the members that PlayerAct uses.
package q4;

public class h_2 {
}
