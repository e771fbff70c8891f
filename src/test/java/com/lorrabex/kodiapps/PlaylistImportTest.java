/*
 * Imports M3U playlists through PlayListActvity from a local server and checks what reaches the
 * database, what the playlist row and the SingleActivity channel grid show, and how the grid's
 * search, hearts and player launch behave. importList confirms the import dialog, checks the
 * progress layout while TestSupport.gate holds the server's answer, then releases it and waits for
 * loading to end. PLAYLIST has two entries: one with tvg attributes and a quoted group title
 * containing a comma, and one with only a title. Parsing must still give the title News One and an
 * empty logo for the second entry.
 */
package com.lorrabex.kodiapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.database.Database;
import app.model.Channel;

import com.lorrabex.kodiapps.activity.MainActivity;
import com.lorrabex.kodiapps.activity.PlayListActvity;
import com.lorrabex.kodiapps.activity.PlayerAct;
import com.lorrabex.kodiapps.activity.SingleActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PlaylistImportTest {

    private static final String PLAYLIST = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-id=\"n1\" tvg-logo=\"http://127.0.0.1:1/news.png\" group-title=\"A, B\",News One\n"
            + "http://127.0.0.1:1/news.m3u8\n"
            + "#EXTINF:-1,Sports HD\n"
            + "http://127.0.0.1:1/sports.m3u8\n";

    private HttpServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.startPicasso();
        Robolectric.setupActivity(MainActivity.class);
        context = RuntimeEnvironment.getApplication();
        server = TestSupport.serve("/list.m3u", PLAYLIST, "/page.html", "<html>no list</html>");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Imports, answering the dialog while the server holds its answer. */
    private PlayListActvity importList(String path, String name) throws Exception {
        // The playlist URL goes in "pid" and its display name in "pn", the same extras the m3u row
        // sends.
        Intent intent = new Intent(context, PlayListActvity.class)
                .putExtra("pid", TestSupport.url(server, path)).putExtra("pn", name);
        // Closing the gate before setup keeps the server from answering, so the progress layout
        // can be seen while loading.
        TestSupport.gate = new CountDownLatch(1);
        try {
            PlayListActvity activity = Robolectric.buildActivity(PlayListActvity.class, intent).setup().get();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Before the dialog is confirmed nothing loads and the progress layout stays hidden.
            assertEquals(View.GONE, activity.progressLayout.getVisibility());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // idle runs the click's main-thread work so the progress layout is showing before the
            // gate opens.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
            TestSupport.gate.countDown();
            TestSupport.waitFor(() -> activity.progressLayout.getVisibility() == View.GONE);
            return activity;
        } finally {
            // Cleared in finally so a failed wait cannot leave later requests held.
            TestSupport.gate = null;
        }
    }

    @Test
    public void importSavesThePlaylistAndReplacesItsChannelsOnReimport() throws Exception {
        // Importing the same URL twice must still give one playlist with two channels, so a
        // reimport replaces its channels instead of adding more.
        importList("/list.m3u", "My list");
        PlayListActvity again = importList("/list.m3u", "My list");
        RecyclerView list = again.recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("My list", ((TextView) row.findViewById(R.id.textID)).getText().toString());
        assertEquals("Total Channel : 2", ((TextView) row.findViewById(R.id.playlistitemnumber)).getText().toString());

        // The grid for that URL lists channels in file order with parsed title, logo and path; the
        // second entry had no tvg-logo, so its logo is empty.
        SingleActivity grid = openGrid(TestSupport.url(server, "/list.m3u"));
        Channel news = grid.myArrayList.get(0);
        assertEquals("News One", news.getTitle());
        assertEquals("http://127.0.0.1:1/news.png", news.getLogoUrl());
        assertEquals("http://127.0.0.1:1/news.m3u8", news.getPath());
        assertEquals("Sports HD", grid.myArrayList.get(1).getTitle());
        assertEquals("", grid.myArrayList.get(1).getLogoUrl());
    }

    @Test
    public void aPageThatIsNoPlaylistOrADeadLinkSavesNothing() throws Exception {
        importList("/page.html", "Page");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not import Page"));
        importList("/missing.m3u", "Missing");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not import Missing"));
        // Neither the HTML page nor the unserved path may leave a playlist behind.
        assertEquals(0, new Database(context).getPlaylists().size());
    }

    private SingleActivity openGrid(String pid) {
        Intent intent = new Intent(context, SingleActivity.class).putExtra("pid", pid);
        return Robolectric.buildActivity(SingleActivity.class, intent).setup().get();
    }

    private static View cell(SingleActivity grid, int position, int id) {
        return grid.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void gridFiltersTogglesFavouritesAndOpensThePlayer() throws Exception {
        // The first channel has no logo and the second has one on the test server, so cell 0 shows
        // the ic_baseline_tv_24 drawable.
        Channel withoutLogo = new Channel();
        withoutLogo.setTitle("Sports HD");
        withoutLogo.setLogoUrl("");
        withoutLogo.setPath("http://127.0.0.1:1/sports.m3u8");
        Channel withLogo = new Channel();
        withLogo.setTitle("News One");
        withLogo.setLogoUrl(TestSupport.url(server, "/news.png"));
        withLogo.setPath("http://127.0.0.1:1/news.m3u8");
        new Database(context).savePlaylist("Grid", "grid.m3u", Arrays.asList(withoutLogo, withLogo));

        SingleActivity grid = openGrid("grid.m3u");
        assertEquals(2, grid.recyclerView.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_baseline_tv_24, ListScreensTest.resId((ImageView) cell(grid, 0, R.id.image_viewID)));
        ListScreensTest.filterOffTheMainThread(grid.adapter);
        shadowOf(grid).clickMenuItem(R.id.share);
        ListScreensTest.search(grid, "news", grid.recyclerView, 1);
        ListScreensTest.search(grid, "", grid.recyclerView, 2);

        // A heart set in one grid is stored: a new grid on the same playlist shows it red, and
        // clearing it there makes existsById return 0 for that channel id.
        ImageView heart = (ImageView) cell(grid, 0, R.id.favID);
        heart.performClick();
        assertEquals(R.drawable.fav_red, ListScreensTest.resId(heart));
        ImageView reopened = (ImageView) cell(openGrid("grid.m3u"), 0, R.id.favID);
        assertEquals(R.drawable.fav_red, ListScreensTest.resId(reopened));
        reopened.performClick();
        assertEquals(R.drawable.fav_white, ListScreensTest.resId(reopened));
        assertEquals(0, MainActivity.playerFavDatabase.favoriteDao().existsById(grid.myArrayList.get(0).getIdChaine()));

        // After the search reset, cell 1 is News One; with a network, clicking it starts PlayerAct
        // with the "link" and "Title" extras that PlayerActTest also sets.
        cell(grid, 1, R.id.Listitemgrid).performClick();
        Intent started = shadowOf(grid.getApplication()).getNextStartedActivity();
        assertEquals(PlayerAct.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/news.m3u8", started.getStringExtra("link"));
        assertEquals("News One", started.getStringExtra("Title"));

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the same click only shows the connection toast, trailing space
        // included.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        cell(grid, 1, R.id.Listitemgrid).performClick();
        assertEquals("Check Your Internet Connection ", ShadowToast.getTextOfLatestToast());
    }
}
