/*
 * Starts PlayerAct on playlists from a local HTTP server and checks the loading spinner, the
 * status text for dead and ended links, the release and rebuild of the player across stop and
 * start, and the fullscreen toggle. setUp serves a live HLS playlist with one segment and no end
 * tag and an ended one carrying EXT-X-ENDLIST; /gone.m3u8 is not served. TestSupport.gate, when
 * set, holds the server's answers until counted down. tearDown clears it and stops the server so
 * later tests are not held.
 */
package com.lorrabex.kodiapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.lorrabex.kodiapps.activity.PlayerAct;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class PlayerActTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.serve(
                "/live.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nsegment1.ts\n",
                "/ended.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-ENDLIST\n");
    }

    @After
    public void tearDown() {
        TestSupport.gate = null;
        server.stop(0);
    }

    /** Starts the player as ChannelClickListener does. */
    private ActivityController<PlayerAct> play(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerAct.class)
                .putExtra("link", TestSupport.url(server, path)).putExtra("Title", "News");
        return Robolectric.buildActivity(PlayerAct.class, intent).setup();
    }

    @Test
    public void liveLinkShowsTheSpinnerUntilReadyAndPlaysOnAfterAStop() throws Exception {
        // With the gate closed the server holds its answer, so the spinner must still show after
        // setup; counting down lets loading finish.
        TestSupport.gate = new CountDownLatch(1);
        ActivityController<PlayerAct> controller = play("/live.m3u8");
        PlayerAct player = controller.get();
        assertEquals(View.VISIBLE, player.progressBar.getVisibility());
        TestSupport.gate.countDown();
        TestSupport.waitFor(() -> player.progressBar.getVisibility() == View.GONE);

        // Keeps a reference taken from the player before stop clears the player field.
        j3.q_2 internal = player.player.c.f;
        controller.pause().stop();
        assertNull(player.player);
        assertTrue(internal.G);
        Thread playback = internal.r;
        // join is bounded at 2000 ms, so a thread that keeps running fails the test instead of
        // hanging it.
        playback.join(2000);
        assertFalse(playback.isAlive());

        // Starting again must build a new player, show the spinner, and hide the status text once
        // ready.
        controller.start();
        assertNotNull(player.player);
        assertEquals(View.VISIBLE, player.progressBar.getVisibility());
        TestSupport.waitFor(() -> player.progressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, player.statusText.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void deadAndEndedLinksTellTheViewer() throws Exception {
        // /gone.m3u8 is not served, so loading fails and the error text appears; the ended
        // playlist carries an end tag, which the screen reports as an invalid live link.
        ActivityController<PlayerAct> dead = play("/gone.m3u8");
        TestSupport.waitFor(() -> dead.get().statusText.getVisibility() == View.VISIBLE);
        assertEquals("Error\nTry Again", dead.get().statusText.getText().toString());
        dead.pause().stop();

        ActivityController<PlayerAct> ended = play("/ended.m3u8");
        TestSupport.waitFor(() -> ended.get().statusText.getVisibility() == View.VISIBLE);
        assertEquals("invalid live link", ended.get().statusText.getText().toString());
        ended.pause().stop();
    }

    @Test
    public void fullscreenButtonSwitchesToLandscapeAndBack() {
        ActivityController<PlayerAct> controller = play("/live.m3u8");
        PlayerAct player = controller.get();
        View button = player.findViewById(R.id.exo_fullscreen_icon);

        // The first click asks for landscape and a full-height player; the second returns to
        // portrait with a 200 dp height in pixels, e.g. 400 px at density 2.0.
        button.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.playerView.getLayoutParams().height);

        button.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        float density = player.getResources().getDisplayMetrics().density;
        assertEquals((int) (200 * density), player.playerView.getLayoutParams().height);
        controller.pause().stop();
    }
}
