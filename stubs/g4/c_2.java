// Plain stand-in for ExoPlayer 2.11.5's DefaultHlsPlaylistParserFactory (which is not served),
// with only the members that PlayerAct uses.
package g4;

public class c_2 {
}
