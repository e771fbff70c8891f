// Plain stand-in for ExoPlayer 2.11.5's Player interface (which is not served),
// with only the members that PlayerAct uses.
package j3;

import c4.u_2;
import com.google.android.exoplayer2.ExoPlaybackException;
import q4.h_2;

public interface b0_2 {

    /** The player event listener. */
    interface a_2 {

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);

        void onSeekProcessed();

        void onTracksChanged(u_2 trackGroups, h_2 trackSelections);

        void j(boolean isLoading);

        void p(int reason);

        void A(boolean shuffleModeEnabled);

        void onPlaybackParametersChanged(y_2 playbackParameters);

        void onTimelineChanged(i0_2 timeline, int reason);

        void h(int reason);

        void G(boolean isPlaying);

        void k(int repeatMode);
    }
}
