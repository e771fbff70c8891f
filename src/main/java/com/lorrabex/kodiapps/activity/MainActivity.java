/*
 * Sets up shared state and one list screen per launch. onCreate rebuilds the two Room favourite
 * databases held in static fields and registers the activity with AdManager. It then fills a
 * RecyclerView with an adapter chosen by the intent extra, reading JSON catalogues from the assets
 * or rows from the databases. onCreateOptionsMenu wires the Filterable adapter it keeps to a
 * toolbar search. The static addSearchMenu and onMenuItem are shared with PlayListActvity.
 */
package com.lorrabex.kodiapps.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Filterable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.adapters.BuildAdapter;
import app.adapters.BuildAdapter2;
import app.adapters.HomeAdapter;
import app.adapters.M3uAdapter;
import app.adapters.PlaylistAdapter;
import app.adapters.ProductAdapter;
import app.database.Database;
import app.favorites.FavoriteDatabase;
import app.favorites.PlayerFavDatabase;
import app.main.AdManager;
import app.model.BuildItem;
import app.model.HomeItem;
import app.model.ProductItem;

import com.lorrabex.kodiapps.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * The launcher. Without the extra "k" it shows the home menu; k picks a list screen: 1 builds,
 * 2 favourite builds, 3 apps, 4 M3U lists, 5 saved playlists.
 */
public class MainActivity extends AppCompatActivity {

    // The listeners and adapters read these on the main thread.
    public static FavoriteDatabase favDatabase;
    public static PlayerFavDatabase playerFavDatabase;

    public RecyclerView recyclerView;
    /**
     * Null on the home menu; onCreateOptionsMenu uses that to leave out the search box.
     */
    public Filterable adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Static fields outlive the activity, so a new onCreate closes the previous instances
        // before replacing them; both are created together, so checking one is enough.
        if (favDatabase != null) {
            favDatabase.close();
            playerFavDatabase.close();
        }
        // The application context keeps the databases from holding this activity; main-thread
        // queries must be allowed because favourites are read right here in onCreate.
        favDatabase = Room.databaseBuilder(getApplicationContext(), FavoriteDatabase.class, "favorites.db")
                .allowMainThreadQueries().build();
        playerFavDatabase = Room.databaseBuilder(getApplicationContext(), PlayerFavDatabase.class, "player_favorites.db")
                .allowMainThreadQueries().build();
        new AdManager(this, this);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 0 when the extra is absent, which falls to the home menu.
        switch (getIntent().getIntExtra("k", 0)) {
            case 1:
                adapter = new BuildAdapter(this, readBuilds(), recyclerView);
                break;
            case 2:
                // Read synchronously on the main thread, as allowMainThreadQueries permits.
                adapter = new BuildAdapter2(this, recyclerView, favDatabase.favoriteDao().getAll());
                break;
            case 3:
                adapter = new ProductAdapter(this, readProducts(), recyclerView);
                break;
            case 4:
                adapter = new M3uAdapter(this, this, readM3uLists(), recyclerView);
                break;
            case 5:
                adapter = new PlaylistAdapter(this, this, new Database(this).getPlaylists(), recyclerView);
                break;
            default:
                // Set directly and returned, so adapter stays null and no search menu is added.
                recyclerView.setAdapter(new HomeAdapter(this, homeItems(), recyclerView, this));
                return;
        }
        // Each adapter chosen above is also a RecyclerView.Adapter; the cast depends on that.
        recyclerView.setAdapter((RecyclerView.Adapter) adapter);
    }

    public static List<HomeItem> homeItems() {
        // A fixed-size list of ten entries; "Coming soon" appears twice with the same drawable.
        return Arrays.asList(
                new HomeItem(R.drawable.ic_home_playlists, "Playlists"),
                new HomeItem(R.drawable.ic_home_builds, "Builds"),
                new HomeItem(R.drawable.ic_home_kodi, "Open Kodi"),
                new HomeItem(R.drawable.ic_home_soon, "Coming soon"),
                new HomeItem(R.drawable.ic_home_favourites, "Favourites"),
                new HomeItem(R.drawable.ic_home_apps, "Apps"),
                new HomeItem(R.drawable.ic_home_download, "Download player"),
                new HomeItem(R.drawable.ic_home_soon, "Coming soon"),
                new HomeItem(R.drawable.ic_home_m3u, "M3U lists"),
                new HomeItem(R.drawable.ic_home_cache, "Clear cache"));
    }

    /** A catalogue shipped in the assets as a JSON array. */
    public JSONArray readCatalogue(String name) {
        try (InputStream in = getAssets().open(name)) {
            // The \A delimiter matches only the start of input, so next() returns the whole file
            // as one token.
            return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            // Unchecked, so a missing or malformed asset fails onCreate instead of showing an
            // empty list.
            throw new IllegalStateException("Bad catalogue " + name, e);
        }
    }

    public List<BuildItem> readBuilds() {
        JSONArray array = readCatalogue("builds.json");
        List<BuildItem> builds = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // optInt and optString give 0 and "" for missing keys, e.g. {"name":"X"} becomes id 0,
            // name X and three empty strings.
            builds.add(new BuildItem(o.optInt("id"), o.optString("name"), o.optString("link"), o.optString("url"), o.optString("mb")));
        }
        return builds;
    }

    public List<ProductItem> readProducts() {
        JSONArray array = readCatalogue("apps.json");
        List<ProductItem> products = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            products.add(new ProductItem(o.optString("title"), o.optString("url"), o.optString("p"), o.optString("link")));
        }
        return products;
    }

    public List<BuildItem> readM3uLists() {
        JSONArray array = readCatalogue("m3u.json");
        List<BuildItem> lists = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // The array index becomes the id, e.g. the third entry gets 2; image and size stay
            // null.
            lists.add(new BuildItem(i, o.optString("name"), o.optString("link"), null, null));
        }
        return lists;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (adapter == null) {
            return super.onCreateOptionsMenu(menu);
        }
        addSearchMenu(this, menu, adapter);
        // Returning true makes the menu display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // onMenuItem handles its three items; anything else goes to the default handling.
        return onMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * Inflates R.menu.searchmenu; its SearchView filters the list on typing and on submit, as
     * SingleActivity does.
     */
    public static void addSearchMenu(Activity activity, Menu menu, final Filterable filterable) {
        activity.getMenuInflater().inflate(R.menu.searchmenu, menu);
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // The SearchView takes its configuration from the activity's searchable metadata.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
        // Lets the search box widen to the full toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Filter.filter runs asynchronously and posts its results to the adapter; false
                // leaves SearchView's default behaviour in place.
                filterable.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                filterable.getFilter().filter(query);
                // Submit filters by the same text the last change already used; false lets
                // SearchView also run its default submit action.
                return false;
            }
        });
    }

    /** More apps, rate and share, as in SingleActivity; true when the item was one of them. */
    public static boolean onMenuItem(Activity activity, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.moreApp:
                // Opens AdManager's developer page in whatever app views it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.devUrl)));
                return true;
            case R.id.rate:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.rateUrl)));
                return true;
            case R.id.share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Install now");
                // Shares the rating address, not the developer page.
                intent.putExtra(Intent.EXTRA_TEXT, AdManager.rateUrl);
                activity.startActivity(Intent.createChooser(intent, "Share via"));
                return true;
            default:
                // false tells the caller to fall back to the superclass.
                return false;
        }
    }
}
