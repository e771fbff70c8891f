// Plain stand-in for ExoPlayer 2.11.5's Clock (which is not served),
// with only the members that PlayerAct uses.
package u4;

public class a_2 {
}
