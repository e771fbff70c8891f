// Plain stand-in for ExoPlayer 2.11.5's DefaultLoadErrorHandlingPolicy (which is not served),
// with only the members that PlayerAct uses.
package t4;

public class p_2 {
}
