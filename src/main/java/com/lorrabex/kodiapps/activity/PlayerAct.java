/*
 * Plays an HLS stream whose address comes from the launching intent's "link" extra, with a
 * fullscreen toggle on the player controls and a banner ad built in code. onCreate wires the
 * views, the toggle and the ad, and the lifecycle callbacks then pair initializePlayer with
 * releasePlayer. That pairing uses onStart and onStop when z_2.a is above 23, and onResume and
 * onPause otherwise. releasePlayer saves the play flag, position and window index into fields
 * before tearing the player down, and initializePlayer reapplies them, so a rebuilt player resumes
 * where the old one stopped. PlayerEventListener turns player states and errors into progress bar
 * and status text visibility.
 */
package com.lorrabex.kodiapps.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.main.AdManager;

import c4.f_2;
import c4.u_2;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lorrabex.kodiapps.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.c_2;

import j3.a0_2;
import j3.b0_2;
import j3.h0_2;
import j3.i0_2;
import j3.j_2;
import j3.q_2;
import j3.r_2;
import j3.x_2;
import j3.y_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import t4.m_2;
import t4.p_2;

import u4.z_2;

import x4.d_2;
import x4.e_2;
import x4.g_2;

/**
 * An activity that plays a stream with ExoPlayer.
 */
public class PlayerAct extends AppCompatActivity {

    /**
     * Null whenever no player exists: initializePlayer assigns it, releasePlayer clears it as its
     * last step, and onResume and releasePlayer both test it for null.
     */
    public h0_2 player;
    public c_2 playerView;
    public TextView statusText;
    public ProgressBar progressBar;
    public PlayerEventListener eventListener;
    /**
     * These three carry playback state across a release and rebuild, since releasePlayer writes
     * them and initializePlayer applies them; on first launch they mean play at once from window 0
     * at 0 ms.
     */
    public boolean playWhenReady = true;
    public int windowIndex = 0;
    public long positionMs = 0;
    /**
     * Replaced in onCreate by the intent's "link" extra, which getStringExtra returns as null when
     * the extra is absent; initializePlayer parses it as the stream URI.
     */
    public String streamUrl = "";
    public ImageView fullscreenButton;
    /**
     * Chooses which branch the next fullscreen tap runs; it starts false, so the first tap enters
     * fullscreen.
     */
    public boolean isFullscreen=false;
    public g_2 adView;
    public FrameLayout adContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to run before setContentView, because Android throws if a
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_player);
    // Created once, before any player exists; initializePlayer hands this same instance to each
    // new player and releasePlayer passes it to E, so replacing it between those calls would split
    // the pair.
    eventListener = new PlayerEventListener();
    playerView = findViewById(R.id.player_view);
    progressBar = findViewById(R.id.progressID);
    streamUrl = this.getIntent().getStringExtra("link");
    statusText = findViewById(R.id.playerTxtID);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }


        // The AdManager instance is not kept; only its construction is needed here.
        new AdManager(this, this);
        // The fullscreen icon belongs to the player view's own control layout, so it is found
        // through playerView rather than the activity.
        fullscreenButton = playerView.findViewById(R.id.exo_fullscreen_icon);

        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving fullscreen restores the enter icon and visible system UI, requests
                // portrait and shrinks the player back to a fixed height.
                if(isFullscreen)
                {

                    fullscreenButton.setImageDrawable(ContextCompat.getDrawable(PlayerAct.this,R.drawable.ic_baseline_fullscreen_24));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    if(getSupportActionBar() != null)
                    {
                        getSupportActionBar().hide();
                    }

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // The cast requires the player view's parent to be a FrameLayout, since only
                    // then are its layout params FrameLayout.LayoutParams.
                    FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)playerView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Converts 200 dp to pixels; at density 1.5 this gives 300, and at 1.33 the
                    // product 266.0 is truncated to 266.
                    params.height = (int) ( 200 * getApplicationContext().getResources().getDisplayMetrics().density);
                    playerView.setLayoutParams(params);

                    isFullscreen=false;
                }
                else {

                    // Entering fullscreen swaps to the exit icon, hides status and navigation bars
                    // with sticky immersive mode, requests landscape and lets the player fill its
                    // parent both ways.
                    fullscreenButton.setImageDrawable(ContextCompat.getDrawable(PlayerAct.this,R.drawable.ic_baseline_fullscreen_exit_24));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    if(getSupportActionBar() != null)
                    {
                        getSupportActionBar().hide();
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)playerView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    playerView.setLayoutParams(params);

                    isFullscreen=true;

                }
            }
        });

        adContainer = findViewById(R.id.ad_view_container);
        // The banner is created in code, given its unit id and added to the container, and then
        // sized before loadAd is called further down.
        adView = new g_2(PlayerAct.this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer.addView(adView);

        d_2.a_2 builder = new d_2.a_2();
        // The string is added to a list held in the builder before the request is constructed from
        // that builder.
        builder.a.d.add("YOUR_TEST_DEVICE_ID");
        d_2 adRequest = new d_2(builder);
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Ad width in density-independent pixels, for example a 1080-pixel-wide screen at density
        // 2.625 gives 1080 / 2.625 = 411.43, truncated to 411.
        int adWidth = (int) (widthPixels / density);
        e_2 adSize =
                e_2.a(this, adWidth);
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);


}

    @Override
    public void onStart() {
        super.onStart();
        // Above 23 the player lives from onStart to onStop, and at or below 23 from onResume to
        // onPause, so each creation has a release in the matching callback.
        if (z_2.a > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the immersive flags to the player view on every resume, separately from the
        // decor-view flags set by the fullscreen toggle.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        // At or below 23 this is where the player is built; above 23 it runs only while player is
        // null, so the one made in onStart is not replaced.
        if ((z_2.a <= 23 || player == null)) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases in onPause at or below 23 to mirror onResume, and onStop releases above 23 to
        // mirror onStart.
        if (z_2.a <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (z_2.a > 23) {
            releasePlayer();
        }
    }

    public final void initializePlayer() {
        h0_2.b_2 playerBuilder = new h0_2.b_2(this);
        // Each call makes a fresh builder, sets its i flag to true, and passes the builder's parts
        // to the h0_2 constructor in that constructor's order.
        com.google.android.exoplayer2.util.a_2.d(!playerBuilder.i);
        playerBuilder.i = true;
        Context context = playerBuilder.a;
        j_2 renderersFactory = playerBuilder.b;
        q4.j_2 trackSelector = playerBuilder.d;
        j3.h_2 loadControl = playerBuilder.e;
        t4.c_2 bandwidthMeter = playerBuilder.f;
        k3.a_2 analyticsCollector = playerBuilder.g;
        u4.a_2 clock = playerBuilder.c;
        Looper looper = playerBuilder.h;
        player = new h0_2(context, renderersFactory, trackSelector, loadControl, bandwidthMeter, analyticsCollector,
                clock, looper);
        // The shared eventListener goes to the new player before it is bound to playerView, so UI
        // callbacks follow only the player that currently exists.
        player.z(eventListener);
        playerView.setPlayer(player);

        Uri uri = Uri.parse(streamUrl);

        // User agent: "Exo Player/<versionName> (Linux;Android <release>) ExoPlayerLib/2.11.5"
        String versionName = "?";
        try {
            String packageName = getPackageName();
            versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keep "?" as the version name
        }
        // With versionName 1.0 on Android release 10 this yields "Exo Player/1.0 (Linux;Android
        // 10) ExoPlayerLib/2.11.5", and "?" takes the version's place when the package lookup
        // failed.
        String userAgent = "Exo Player" + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") "
                + "ExoPlayerLib/2.11.5";

        // The HLS factory below is built from this factory, so the user agent above travels with
        // every request of the media source.
        m_2 httpDataSourceFactory =
                new m_2(
                        userAgent, null /* listener */, 8000, 1800000,true);

        // The factory is only a source of default parts: they are read out and passed to the
        // HlsMediaSource constructor, and a new playlist tracker is built from the same data
        // source factory, error policy and parser factory.
        HlsMediaSource.Factory sourc = new HlsMediaSource.Factory(httpDataSourceFactory);
        f4.d_2 hlsDataSourceFactory = sourc.a;
        com.google.android.exoplayer2.source.hls.c_2 extractorFactory = sourc.b;
        o7.e_2 loaderFactory = sourc.e;
        com.google.android.exoplayer2.drm.b_2 drmSessionManager = sourc.f;
        p_2 loadErrorPolicy = sourc.g;
        g4.c_2 playlistParserFactory = sourc.c;
        com.google.android.exoplayer2.source.hls.playlist.a_2 playlistTracker =
                new com.google.android.exoplayer2.source.hls.playlist.a_2(hlsDataSourceFactory, loadErrorPolicy,
                        playlistParserFactory);
        int metadataType = sourc.h;
        final c4.a_2 mediaSource = new HlsMediaSource(uri, hlsDataSourceFactory, extractorFactory, loaderFactory,
                drmSessionManager, loadErrorPolicy, playlistTracker, false, metadataType, false, null, null);



        // The saved playWhenReady, windowIndex and positionMs are handed to the player before the
        // source is prepared, so a player rebuilt after releasePlayer starts from the stored
        // point.
        player.f(playWhenReady);
        player.k(this.windowIndex, this.positionMs);

        // Prepare the player with the new media source
        h0_2 exoPlayer = player;
        exoPlayer.P();
        // A source already held in z is first given m, and then each entry of m's n.a list is
        // passed to N before the new source takes its place.
        f_2 previousSource = exoPlayer.z;
        if (previousSource != null) {
            previousSource.c(exoPlayer.m);
            k3.a_2 collector = exoPlayer.m;
            ArrayList<k3.a_2.a_3> mediaPeriods = collector.n.a;
            // The loop walks a copy of the list, so N can change the original without breaking the
            // iteration.
            for (k3.a_2.a_3 periodInfo : new ArrayList<>(mediaPeriods)) {
                collector.N(periodInfo.c, periodInfo.a);
            }
        }
        exoPlayer.z = mediaSource;
        mediaSource.g(exoPlayer.d, exoPlayer.m);
        boolean playing = exoPlayer.m();
        exoPlayer.o.a();
        exoPlayer.O(playing, playing ? 1 : -1);
        j3.o_2 playerImpl = exoPlayer.c;
        // The playback info from b is computed before p is set, o is incremented and the message
        // carrying mediaSource is posted, and it is passed to N only after that message is sent.
        x_2 playbackInfo = playerImpl.b(false, false, true, 2);
        playerImpl.p = true;
        playerImpl.o++;
        ((Handler) playerImpl.f.q.l).obtainMessage(0, 0, 0, mediaSource).sendToTarget();
        playerImpl.N(playbackInfo, false, 4, 1, false);

    }

    public final void releasePlayer() {
        // With no player this does nothing, so a second call after player was cleared returns at
        // once.
        if (player != null) {
            // State is read before any teardown step so that the next initializePlayer can restore
            // it.
            playWhenReady = player.m();
            positionMs = player.H();
            windowIndex = player.D();
            player.E(this.eventListener);

            h0_2 exoPlayer = player;
            exoPlayer.P();
            j3.a_2 noisyManager = exoPlayer.n;
            if (noisyManager.c) {
                noisyManager.a.unregisterReceiver(noisyManager.b);
                noisyManager.c = false;
            }
            j3.c_2 audioFocusManager = exoPlayer.o;
            audioFocusManager.c = null;
            audioFocusManager.a();
            j3.o_2 playerImpl = exoPlayer.c;
            // Logs a line of the form "Release <hex identity> [ExoPlayerLib/2.11.5] [z_2.e]
            // [r_2.b]", where r_2.b is read under a lock on r_2.class.
            StringBuilder builder = new StringBuilder().append("Release ")
                    .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [")
                    .append("ExoPlayerLib/2.11.5").append("] [").append(z_2.e).append("] [");
            String moduleNames;
            synchronized (r_2.class) {
                moduleNames = r_2.b;
            }
            Log.i("ExoPlayerImpl", builder.append(moduleNames).append("]").toString());
            q_2 internalPlayer = playerImpl.f;
            // Object.wait is only legal while holding the monitor, hence this block. When G is
            // false and thread r is alive, I0(7) goes to q and the caller waits until G becomes
            // true. The loop rechecks G after every wakeup, so an early return from wait does not
            // end the wait.
            synchronized (internalPlayer) {
                if (!internalPlayer.G && internalPlayer.r.isAlive()) {
                    internalPlayer.q.I0(7);
                    boolean wasInterrupted = false;
                    while (!internalPlayer.G) {
                        try {
                            internalPlayer.wait();
                        } catch (InterruptedException e) {
                            wasInterrupted = true;
                        }
                    }
                    // An interrupt during the wait does not stop it; it is remembered and
                    // re-raised on the current thread afterwards so callers still see it.
                    if (wasInterrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Drops every pending callback and message on handler e so none run after this point.
            playerImpl.e.removeCallbacksAndMessages(null);
            playerImpl.t = playerImpl.b(false, false, false, 1);
            exoPlayer.d();
            Surface surface = exoPlayer.r;
            // The surface is released only when s is true, but the reference is cleared in both
            // cases.
            if (surface != null) {
                if (exoPlayer.s) {
                    surface.release();
                }
                exoPlayer.r = null;
            }
            f_2 mediaSource = exoPlayer.z;
            if (mediaSource != null) {
                mediaSource.c(exoPlayer.m);
                exoPlayer.z = null;
            }
            if (exoPlayer.E) {
                Objects.requireNonNull(null);
                throw null;
            }
            exoPlayer.l.f(exoPlayer.m);
            exoPlayer.A = Collections.emptyList();
            // Cleared last, so the null guard above and the check in onResume both see that no
            // player exists.
            player = null;
        }
    }


    /**
     * Only state changes and errors affect the UI; every other callback passes itself and its
     * arguments on to a0_2.
     */
    public class PlayerEventListener implements b0_2.a_2 {
        @Override

        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // States 1 and 2 show the progress bar and 3 hides both views, so the state-4 message
            // or an error message stays up until the player next reports 3.
            switch (playbackState) {
                case 2: // buffering
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 4: // ended
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("invalid live link");
                    break;
                case 1: // idle
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 3: // ready

                    progressBar.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                    break;
                default:
                    break;

            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
        // Player encountered an unrecoverable error.
        switch (e.type) {
            // Each branch logs its type label with the cause's message under an empty tag and
            // shows the same retry text; a type other than 0, 1 or 2 changes nothing.
            case 0: // source error
                com.google.android.exoplayer2.util.a_2.d(e.type == 0);
                Log.e("", "TYPE_SOURCE: "+((IOException) e.cause).getMessage());
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("Error\nTry Again");

                break;

            case 1: // renderer error
                com.google.android.exoplayer2.util.a_2.d(e.type == 1);
                Log.e("", "TYPE_RENDERER: "+((Exception) e.cause).getMessage());
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("Error\nTry Again");
                break;

            case 2: // unexpected error
                com.google.android.exoplayer2.util.a_2.d(e.type == 2);
                Log.e("", "TYPE_UNEXPECTED: "+((RuntimeException) e.cause).getMessage());
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("Error\nTry Again");
                break;
        }
    }

        /**
         * These callbacks add no behaviour of their own in this class.
         */
        @Override
        public void onSeekProcessed() {
            a0_2.h(this);
        }

        @Override
        public void onTracksChanged(u_2 trackGroups, q4.h_2 trackSelections) {
            a0_2.k(this, trackGroups, trackSelections);
        }

        @Override
        public void j(boolean b) {
            a0_2.b(this, b);
        }

        @Override
        public void p(int i) {
            a0_2.g(this, i);
        }

        @Override
        public void A(boolean b) {
            a0_2.i(this, b);
        }

        @Override
        public void onPlaybackParametersChanged(y_2 playbackParameters) {
            a0_2.c(this, playbackParameters);
        }

        @Override
        public void onTimelineChanged(i0_2 timeline, int i) {
            a0_2.j(this, timeline, i);
        }

        @Override
        public void h(int i) {
            a0_2.d(this, i);
        }

        @Override
        public void G(boolean b) {
            a0_2.a(this, b);
        }

        @Override
        public void k(int i) {
            a0_2.f(this, i);
        }
    }
}
