// Plain stand-in for ExoPlayer 2.11.5's HlsMediaSource (which is not served),
// with only the members that PlayerAct uses.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import f4.d_2;
import o7.e_2;
import t4.m_2;
import t4.p_2;

public class HlsMediaSource extends c4.a_2 {

    /** The playlist Uri. */
    public final Uri b;

    /** The data source factory. */
    public final d_2 d;

    public HlsMediaSource(Uri uri, d_2 dataSourceFactory, c_2 extractorFactory, e_2 loaderFactory,
            com.google.android.exoplayer2.drm.b_2 drmSessionManager, p_2 loadErrorPolicy,
            com.google.android.exoplayer2.source.hls.playlist.a_2 playlistTracker,
            boolean allowChunklessPreparation, int metadataType, boolean useSessionKeys, Object tag,
            Object unused) {
        this.b = uri;
        this.d = dataSourceFactory;
    }

    /** The factory; it only holds the parts PlayerAct passes to the constructor. */
    public static class Factory {

        public final d_2 a;
        public final c_2 b = new c_2();
        public final g4.c_2 c = new g4.c_2();
        public final e_2 e = new e_2();
        public final com.google.android.exoplayer2.drm.b_2 f = new com.google.android.exoplayer2.drm.b_2();
        public final p_2 g = new p_2();
        public final int h = 1;

        public Factory(m_2 dataSourceFactory) {
            this.a = new d_2(dataSourceFactory);
        }
    }
}
