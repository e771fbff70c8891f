// Plain stand-in for ExoPlayer 2.11.5's DefaultCompositeSequenceableLoaderFactory (which is not served),
// with only the members that PlayerAct uses.
package o7;

public class e_2 {
}
