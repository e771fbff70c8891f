// Plain stand-in for ExoPlayer 2.11.5's DefaultHlsPlaylistTracker (which is not served),
// with only the members that PlayerAct uses.
package com.google.android.exoplayer2.source.hls.playlist;

import f4.d_2;
import g4.c_2;
import t4.p_2;

public class a_2 {

    public final d_2 a;
    public final p_2 b;
    public final c_2 c;

    public a_2(d_2 dataSourceFactory, p_2 loadErrorPolicy, c_2 playlistParserFactory) {
        this.a = dataSourceFactory;
        this.b = loadErrorPolicy;
        this.c = playlistParserFactory;
    }
}
