/*
 * Shows the channels of one playlist in a two-column grid, with a search box that filters them and
 * a banner ad. onCreate takes the playlist id from the "pid" extra and loads every matching row of
 * the chaine table into myArrayList. It then wraps ChannelAdapter in an r2.c_2 built from the
 * admob_native_id string and AdManager.interval, and that wrapper goes on the RecyclerView. Search
 * text goes through the inner ChannelAdapter, not the wrapper.
 */
package com.lorrabex.kodiapps.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ChannelAdapter;
import app.main.AdManager;

import com.lorrabex.kodiapps.R;

import app.database.Database;

import app.model.Channel;

import java.util.ArrayList;
import java.util.List;

import x4.d_2;
import x4.e_2;
import x4.g_2;

public class SingleActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate, in cursor order, and handed to ChannelAdapter.
     */
    public List<Channel> myArrayList;
    public RecyclerView recyclerView;
    public g_2 adView;
    public FrameLayout adContainer;
    public ChannelAdapter adapter;
    /**
     * Stays null until onCreateOptionsMenu runs.
     */
    public SearchView searchView = null;
    public String playlistId = "";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.singleRecID);
        // The launching intent must carry a "pid" string extra, because calling toString on the
        // null that getStringExtra returns without it throws NullPointerException.
        playlistId = this.getIntent().getStringExtra("pid").toString();

        Database db = new Database(this);
        myArrayList = new ArrayList<>();

        // The id is bound as a query argument rather than joined into the SQL text, and every
        // column is selected so that they can be read by position below.
        String sql = "select * from chaine where ID_PLAYLIST=?";
        Cursor cursor =  db.getReadableDatabase().rawQuery(sql, new String[]{playlistId});

        // An empty result skips the loop and leaves the list empty, and the adapters are still
        // built.
        if (cursor.moveToFirst()) {
            do {
                Channel channel = new Channel();
                // Columns are read by index as 0 id, 1 title, 2 logo URL and 3 path, so a change
                // in the table's column order would shift this mapping.
                channel.setIdChaine(cursor.getInt(0));
                channel.setLogoUrl(cursor.getString(2));
                channel.setTitle(cursor.getString(1));
                channel.setPath(cursor.getString(3));

                myArrayList.add(channel);
            } while (cursor.moveToNext());
        }
        // The channels now live in myArrayList, so the cursor and database can be closed before
        // the adapter is made.
        cursor.close();
        db.close();

        // The activity is passed twice, as this and as SingleActivity.this, which are the same
        // object.
        adapter = new ChannelAdapter(this,SingleActivity.this,myArrayList, recyclerView);

        recyclerView.setLayoutManager( new GridLayoutManager(this,2));
        r2.c_2.b_2 adLoader = r2.c_2.b_2.b(getString(R.string.admob_native_id), adapter, "custom");
        // AdManager.interval is written into the builder before a() creates the wrapper, so it has
        // to be set before that call.
        adLoader.a.c=AdManager.interval;
        r2.c_2 adapter2=adLoader.a();
        recyclerView.setAdapter(adapter2);


        adContainer = findViewById(R.id.ad_view_container);
        adView = new g_2(SingleActivity.this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer.addView(adView);

        d_2.a_2 builder = new d_2.a_2();
        builder.a.d.add("YOUR_TEST_DEVICE_ID");
        d_2 adRequest = new d_2(builder);
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // For example a 720-pixel-wide screen at density 2.0 gives a width of 360.
        int adWidth = (int) (widthPixels / density);
        e_2 adSize =
                e_2.a(this, adWidth);
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.searchmenu, menu);
        // R.menu.searchmenu has to contain action_search with a SearchView action view for the
        // cast and the calls below to work.
        final SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Integer.MAX_VALUE lets the expanded search view take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                // filter recycler view with the query
                adapter.new ChannelFilter(adapter).filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view with the query
                adapter.new ChannelFilter(adapter).filter(query);
                return false;
            }
        });
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_search:
                // Returning early skips the superclass call for the search item.
                return false;
            case R.id.moreApp:
                // The developer and rating pages open in whatever app handles ACTION_VIEW for
                // those URLs.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.devUrl)));
                break;
            case R.id.rate:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.rateUrl)));
                break;
            case R.id.share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Install now");
                // Shares the rating URL as plain text through a chooser.
                intent.putExtra(Intent.EXTRA_TEXT,AdManager.rateUrl);
                startActivity(Intent.createChooser(intent, "Share via"));
                break;
        }
        // The other handled items break out of the switch and still reach the superclass, as do
        // unhandled ones.
        return super.onOptionsItemSelected(item);
    }



}
