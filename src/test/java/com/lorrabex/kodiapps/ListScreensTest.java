/*
 * Opens MainActivity with different "k" extras to reach the builds (1), favourites (2), apps (3),
 * m3u (4) and playlists (5) lists, and checks each list's rows, search, clicks, shares, favourites
 * and deletes. The static helpers open, list, row, search, filterOffTheMainThread and resId are
 * also called from PlaylistImportTest. search builds the options menu by hand, submits a query
 * through the SearchView and polls until the adapter shows the expected count, since filtered
 * results reach the adapter later. State saved by one screen, such as favourites or database rows,
 * is checked by opening a fresh screen with open.
 */
package com.lorrabex.kodiapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PlaylistAdapter;
import app.database.Database;
import app.main.AdManager;
import app.model.Channel;

import com.lorrabex.kodiapps.activity.MainActivity;
import com.lorrabex.kodiapps.activity.PlayListActvity;
import com.lorrabex.kodiapps.activity.SingleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ListScreensTest {

    private ShadowApplication app;

    @Before
    public void setUp() {
        // Runs before each test, so it precedes every screen these tests build.
        TestSupport.startPicasso();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * setup drives the activity through create, start, resume and a visible layout, so rows are
     * bound when this returns.
     */
    static MainActivity open(int k) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("k", k);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * The row must already be bound; otherwise findViewHolderForAdapterPosition returns null and
     * this throws.
     */
    static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static void search(android.app.Activity activity, String text, RecyclerView list, int expectedRows) throws Exception {
        // The menu as the action bar would create it.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Passing true submits the query, as pressing search would.
        searchView.setQuery(text, true);
        // Polls for the count because filter results are applied later; expectedRows also confirms
        // that an empty query restores the full list.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == expectedRows);
    }

    /** Runs a search's worker-thread half here: the shown rows wait for its results on the main thread. */
    static void filterOffTheMainThread(RecyclerView.Adapter<?> adapter) throws Exception {
        int shown = adapter.getItemCount();
        // performFiltering is protected in Filter, so it is reached by reflection; calling it runs
        // only the computing half, without publishResults.
        Method performFiltering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        performFiltering.invoke(((Filterable) adapter).getFilter(), "no such row");
        // The shown rows must be unchanged, since only publishing the results may change them.
        assertEquals(shown, adapter.getItemCount());
    }

    /**
     * Reads back the drawable resource id that Robolectric recorded for the ImageView, used to
     * tell fav_white from fav_red and the other icons.
     */
    static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void buildsScreenFiltersOpensAndShares() throws Exception {
        MainActivity activity = open(1);
        RecyclerView list = list(activity);
        assertEquals(4, list.getAdapter().getItemCount());
        filterOffTheMainThread(list.getAdapter());
        // A query that narrows the builds to one row, then an empty query that must bring back all
        // four.
        search(activity, "AURORA", list, 1);
        search(activity, "", list, 4);

        // After the reset, position 0 is the build whose link is the aurora zip, opened with
        // ACTION_VIEW.
        row(list, 0, R.id.fullBuildLayout).performClick();
        Intent view = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://builds.example/aurora.zip", view.getDataString());

        row(list, 0, R.id.shareID).performClick();
        // Sharing goes through a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = app.getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://builds.example/aurora.zip", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void buildHeartTogglesItsPlaceOnTheFavouritesScreen() throws Exception {
        // Row 1's heart starts white and each click flips it, so three clicks leave it red and the
        // build stored as a favourite.
        ImageView heart = (ImageView) row(list(open(1)), 1, R.id.favID);
        assertEquals(R.drawable.fav_white, resId(heart));
        heart.performClick();
        assertEquals(R.drawable.fav_red, resId(heart));
        heart.performClick();
        assertEquals(R.drawable.fav_white, resId(heart));
        heart.performClick();

        // A fresh favourites screen lists only Nebula Build, and a fresh builds screen shows row 1
        // red, so the state outlives the activity that set it.
        RecyclerView favourites = list(open(2));
        assertEquals(1, favourites.getAdapter().getItemCount());
        filterOffTheMainThread(favourites.getAdapter());
        assertEquals("Nebula Build", ((TextView) row(favourites, 0, R.id.buildTxtTV)).getText().toString());
        assertEquals(R.drawable.fav_red, resId((ImageView) row(list(open(1)), 1, R.id.favID)));

        // Clearing the heart from the favourites screen must clear it everywhere: a reopened
        // favourites list is empty and the builds row is white again.
        ImageView favouriteHeart = (ImageView) row(favourites, 0, R.id.favID);
        favouriteHeart.performClick();
        assertEquals(R.drawable.fav_white, resId(favouriteHeart));
        assertEquals(0, list(open(2)).getAdapter().getItemCount());
        assertEquals(R.drawable.fav_white, resId((ImageView) row(list(open(1)), 1, R.id.favID)));
    }

    @Test
    public void appsScreenOpensItsLinkAndItsPopupVisitsOrShares() throws Exception {
        MainActivity activity = open(3);
        RecyclerView list = list(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        filterOffTheMainThread(list.getAdapter());
        // Only one of the three apps matches "video", leaving it at position 0.
        search(activity, "video", list, 1);

        row(list, 0, R.id.full_Pordct_Layot).performClick();
        assertEquals("https://apps.example/video-player-pro", app.getNextStartedActivity().getDataString());

        row(list, 0, R.id.pop_optionID).performClick();
        // The popup is taken from Robolectric's record of the latest one, and its listener is
        // called directly instead of through a menu tap.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();
        // Reading the count first lets the test require that a visit adds exactly one tap.
        int taps = AdManager.taps;
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.pop_visitID));
        assertEquals(taps + 1, AdManager.taps);
        assertEquals("https://apps.example/video-player-pro", app.getNextStartedActivity().getDataString());
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.pop_ShareID));
        Intent share = app.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://apps.example/video-player-pro", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void m3uRowOpensThePlaylistImport() throws Exception {
        MainActivity activity = open(4);
        RecyclerView list = list(activity);
        filterOffTheMainThread(list.getAdapter());
        search(activity, "sport", list, 1);
        // The m3u row passes its link as "pid" and its title as "pn" to PlayListActvity, the
        // extras PlaylistImportTest uses to start an import.
        row(list, 0, R.id.fullBuildLayout).performClick();
        Intent started = app.getNextStartedActivity();
        assertEquals(PlayListActvity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://lists.example/sports.m3u", started.getStringExtra("pid"));
        assertEquals("Sports channels", started.getStringExtra("pn"));
    }

    @Test
    public void playlistsScreenShowsCountsFiltersOpensAndDeletes() throws Exception {
        // The same channel goes twice into the first playlist, which its row reports as 2
        // channels, and once into the second.
        Channel channel = new Channel();
        channel.setTitle("One");
        channel.setLogoUrl("");
        channel.setPath("http://127.0.0.1:1/one.m3u8");
        Database database = new Database(RuntimeEnvironment.getApplication());
        database.savePlaylist("Web list", "http://lists.example/web.m3u", Arrays.asList(channel, channel));
        database.savePlaylist("File list", "/sdcard/list.m3u", Collections.singletonList(channel));

        MainActivity activity = open(5);
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Total Channel : 2", ((TextView) row(list, 0, R.id.playlistitemnumber)).getText().toString());
        assertEquals("http://lists.example/web.m3u", ((TextView) row(list, 0, R.id.pathID)).getText().toString());
        // The http path shows link_variant and the file path shows file_document.
        assertEquals(R.drawable.link_variant, resId((ImageView) row(list, 0, R.id.image_viewPid)));
        assertEquals(R.drawable.file_document, resId((ImageView) row(list, 1, R.id.image_viewPid)));

        // Row 1 is the file list; clicking it opens SingleActivity with its path as "pid".
        row(list, 1, R.id.Listitem).performClick();
        Intent started = app.getNextStartedActivity();
        assertEquals(SingleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/sdcard/list.m3u", started.getStringExtra("pid"));

        filterOffTheMainThread(list.getAdapter());
        search(activity, "web", list, 1);
        row(list, 0, R.id.optionID).performClick();
        PlaylistAdapter adapter = (PlaylistAdapter) list.getAdapter();
        // The delete goes straight to the adapter's inner menu callback with a fake menu item,
        // given the first shown item, the activity and the list.
        adapter.new CategoryMenuCallback(adapter.items.get(0), activity, list).onMenuItemClick(new RoboMenuItem(R.id.delete));
        // Deleting while filtered empties the list, removes that path's channels and keeps the
        // other playlist; clearing the search then shows the one remaining row.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, database.countChannels("http://lists.example/web.m3u"));
        assertEquals(1, database.getPlaylists().size());
        search(activity, "", list, 1);
    }

    @Test
    public void listMenuRatesAndShares() {
        MainActivity activity = open(1);
        // clickMenuItem drives the options menu: rate and more apps open AdManager.rateUrl and
        // devUrl, and share sends the rate URL through a chooser.
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals(AdManager.rateUrl, app.getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.moreApp);
        assertEquals(AdManager.devUrl, app.getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent share = app.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).equals(AdManager.rateUrl));
    }
}
