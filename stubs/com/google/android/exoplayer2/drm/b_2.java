// Plain stand-in for ExoPlayer 2.11.5's DrmSessionManager (which is not served),
// with only the members that PlayerAct uses.
package com.google.android.exoplayer2.drm;

public class b_2 {
}
