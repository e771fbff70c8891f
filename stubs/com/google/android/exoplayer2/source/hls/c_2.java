// Plain stand-in for ExoPlayer 2.11.5's DefaultHlsExtractorFactory (which is not served),
// with only the members that PlayerAct uses.
package com.google.android.exoplayer2.source.hls;

public class c_2 {
}
