// Plain stand-in for ExoPlayer 2.11.5's DefaultRenderersFactory (which is not served),
// with only the members that PlayerAct uses.
package j3;

public class j_2 {
}
