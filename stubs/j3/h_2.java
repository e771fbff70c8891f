// Plain stand-in for ExoPlayer 2.11.5's DefaultLoadControl (which is not served),
// with only the members that PlayerAct uses.
package j3;

public class h_2 {
}
