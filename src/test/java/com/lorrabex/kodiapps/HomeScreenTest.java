/*
 * Drives the home screen of MainActivity by tapping rows of its RecyclerView, then checks which
 * activity each tap starts, which toast appears, and what happens to the cache folder, the
 * playlist database and the interstitial state in AdManager. setUp builds a fresh activity and
 * resets AdManager's static tap count and interstitial before each test. The h2000dp qualifier
 * gives a tall screen, so all ten rows are laid out and every position has a bound view holder.
 * The download tests use TestSupport to serve a local file and to poll for a toast posted from
 * background work.
 */
package com.lorrabex.kodiapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.Database;
import app.main.AdManager;
import app.main.DownloadTask;

import com.lorrabex.kodiapps.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import x4.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeScreenTest {

    private MainActivity activity;
    private ShadowApplication app;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        app = shadowOf(activity.getApplication());
        // AdManager keeps these in static fields, so they are reset here; otherwise taps from an
        // earlier test would shift when the ad test sees the interstitial shown.
        AdManager.taps = 0;
        AdManager.interstitial = null;
    }

    /**
     * Clicks the row view at an adapter position; if that row has no bound view holder,
     * findViewHolderForAdapterPosition returns null and this throws.
     */
    private void tap(int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void homeShowsTenEntriesAndOpensTheFiveScreens() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.nameTxtId);
        assertEquals("Clear cache", name.getText().toString());

        // Each pair is {row position, expected "k" extra}: row 0 must restart MainActivity with
        // k=5, row 1 with k=1, and so on; since the default is 0 and no pair expects 0, a missing
        // extra fails every pair.
        int[][] positionToScreen = {{0, 5}, {1, 1}, {4, 2}, {5, 3}, {8, 4}};
        for (int[] pair : positionToScreen) {
            tap(pair[0]);
            // getNextStartedActivity removes the intent it returns from the queue, so each
            // iteration sees only the intent from its own tap.
            Intent started = app.getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(pair[1], started.getIntExtra("k", 0));
        }
        // Rows 3 and 7 must start nothing; the null check also shows the loop left no extra intent
        // queued.
        tap(3);
        tap(7);
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void openKodiLaunchesItWhenInstalledElseAsksToInstall() {
        // No Kodi package is registered yet, so the tap can only show the install toast.
        tap(2);
        assertEquals("Install kodi player", ShadowToast.getTextOfLatestToast());

        ComponentName kodi = new ComponentName("org.xbmc.kodi", "org.xbmc.kodi.Splash");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers org.xbmc.kodi's Splash activity with a MAIN/LAUNCHER filter in the shadow
        // package manager, so the same tap now finds a launcher activity and starts it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(kodi);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(kodi, launcher);
        tap(2);
        assertEquals(kodi, app.getNextStartedActivity().getComponent());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolderAndKeepsTheAppData() throws Exception {
        // Places a file one folder deep in the cache and saves one playlist, so the test can tell
        // clearing the cache apart from wiping app data.
        File old = new File(activity.getCacheDir(), "old/state.txt");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), new byte[]{1});
        new Database(activity).savePlaylist("Kept", "kept.m3u", Collections.emptyList());

        tap(9);
        // Advances the main looper clock by one second so work posted or delayed by the tap runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertFalse(new File(activity.getCacheDir(), "old").exists());
        assertEquals(1, new Database(activity).getPlaylists().size());
        assertEquals("Cache is cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadPlayerTellsWhenTheDownloadFails() throws Exception {
        // The test expects this download to fail here; waitFor polls because the toast is posted
        // after work off the main thread.
        tap(6);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download failed"));
    }

    @Test
    public void downloadSavesUnderTheLastSegmentOfTheConstructorAddress() throws Exception {
        // Serves "player bytes" at /player.zip; execute gets that real address, while the
        // constructor address only supplies the file name, its last path segment before the query,
        // exo-tv.apk.
        HttpServer server = TestSupport.serve("/player.zip", "player bytes");
        try {
            new DownloadTask(activity, "https://files.example/o/exo-tv.apk?alt=media&token=t")
                    .execute(TestSupport.url(server, "/player.zip"));
            TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            // Stopping in finally frees the server even when waitFor times out.
            server.stop(0);
        }
        // The expected file is exo-tv.apk in the app's external Downloads folder, and the toast
        // must quote its absolute path.
        File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "exo-tv.apk");
        assertEquals("Saved to " + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertEquals("player bytes", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }

    @Test
    public void everyIntervalthCountedTapShowsTheInterstitial() {
        // The first counted tap leaves a loaded interstitial in AdManager.interstitial.
        tap(1);
        InterstitialAd loaded = AdManager.interstitial;
        assertTrue(loaded.isLoaded());
        // Worked number: the loop adds interval minus 2 taps, so with interval 5 taps 1 to 4 leave
        // the ad unshown and the next tap, the fifth, shows it.
        for (int i = 1; i < AdManager.interval - 1; i++) {
            tap(1);
        }
        assertFalse(loaded.shown);
        tap(1);
        assertTrue(loaded.shown);
        // Once shown, the ad must be replaced by a different instance that is already loaded.
        assertNotSame(loaded, AdManager.interstitial);
        assertTrue(AdManager.interstitial.isLoaded());
    }
}
