/*
 * Imports one M3U playlist and shows the saved playlists. onCreate lists what the database already
 * holds and starts ParsePlaylistTask. The task downloads and parses the file off the main thread
 * and saves the channels and name through Database.savePlaylist. Back on the main thread it hides
 * the progress layout, toasts any error and calls loadPlaylists to refresh the list. For this the
 * task holds the activity and reaches its database field.
 */
package com.lorrabex.kodiapps.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PlaylistAdapter;
import app.database.Database;
import app.model.Channel;

import com.lorrabex.kodiapps.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Imports the M3U playlist named by the extras "pid" (its address) and "pn" (its name), then lists
 * the saved playlists.
 */
public class PlayListActvity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public View progressLayout;
    public PlaylistAdapter adapter;
    public Database database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        database = new Database(this);
        recyclerView = findViewById(R.id.playlistRecID);
        progressLayout = findViewById(R.id.progressLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Shows the playlists saved so far while the import runs.
        adapter = new PlaylistAdapter(this, this, database.getPlaylists(), recyclerView);
        recyclerView.setAdapter(adapter);
        // pid is the address and also the playlist's key, so importing the same address again
        // replaces that playlist instead of adding another.
        new ParsePlaylistTask(this, getIntent().getStringExtra("pid"), getIntent().getStringExtra("pn")).execute();
    }

    public void loadPlaylists() {
        // Re-reads the table after an import; a renamed playlist keeps its place and a new one
        // appears last.
        adapter.items = adapter.allItems = database.getPlaylists();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onCreate always sets adapter, so the search box always appears here.
        MainActivity.addSearchMenu(this, menu, adapter);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MainActivity.onMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * Downloads the playlist, parses its #EXTINF entries into the chaine table and saves the
     * playlist; returns null, or the error to show.
     */
    public static class ParsePlaylistTask extends AsyncTask<Void, Void, String> {
        /**
         * Captures the quoted tvg-logo value, e.g. tvg-logo="logo.png" gives logo.png; empty
         * quotes give an empty string.
         */
        private static final Pattern LOGO = Pattern.compile("tvg-logo=\"([^\"]*)\"");

        public final PlayListActvity playListActivity;
        public final String pid, pn;
        /**
         * Kept so onPostExecute can dismiss it.
         */
        public AlertDialog dialog;

        public ParsePlaylistTask(PlayListActvity playListActivity, String pid, String pn) {
            this.playListActivity = playListActivity;
            this.pid = pid;
            this.pn = pn;
        }

        @Override
        protected void onPreExecute() {
            dialog = new AlertDialog.Builder(playListActivity)
                    .setTitle("Import playlist")
                    .setMessage(pn)
                    .setCancelable(false)
                    .setPositiveButton("OK", new ProgressShowListener(this))
                    .show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // A malformed pid throws MalformedURLException, an IOException, so it becomes the
                // returned message.
                URLConnection connection = new URL(pid).openConnection();
                // 15-second limits for connecting and for each read; exceeding one throws
                // SocketTimeoutException, caught below.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                    // Runs on the background thread. The whole file is parsed before saving, so a
                    // parse error writes nothing and the playlist keeps its previous channels.
                    playListActivity.database.savePlaylist(pn, pid, parse(reader));
                }
                // null signals success to onPostExecute.
                return null;
            } catch (IOException e) {
                return "Could not import " + pn + ": " + e.getMessage();
            }
        }

        /** Each #EXTINF line: the title after its last comma, tvg-logo or "", the address on the next line. */
        public static List<Channel> parse(BufferedReader reader) throws IOException {
            String line = reader.readLine();
            // Leading whitespace before the header is tolerated. An empty file or any other first
            // line fails, e.g. the toast then reads "Could not import News: not an M3U playlist".
            if (line == null || !line.trim().startsWith("#EXTM3U")) {
                throw new IOException("not an M3U playlist");
            }
            List<Channel> channels = new ArrayList<>();
            while ((line = reader.readLine()) != null) {
                // Other lines, such as #EXTGRP or stray addresses, are skipped; #EXTINF must start
                // the line with no leading space.
                if (line.startsWith("#EXTINF")) {
                    Channel channel = new Channel();
                    // Text after the last comma, e.g. #EXTINF:-1 tvg-logo="a.png",News HD gives
                    // News HD; with no comma lastIndexOf is -1 and the whole line becomes the
                    // title.
                    channel.setTitle(line.substring(line.lastIndexOf(',') + 1).trim());
                    Matcher logo = LOGO.matcher(line);
                    channel.setLogoUrl(logo.find() ? logo.group(1) : "");
                    // The next line is taken as the address whatever it holds; at the end of the
                    // file the path is empty.
                    String path = reader.readLine();
                    channel.setPath(path == null ? "" : path.trim());
                    channels.add(channel);
                }
            }
            return channels;
        }

        @Override
        protected void onPostExecute(String error) {
            // A dialog still unanswered goes, so that no later answer shows the progress again.
            dialog.dismiss();
            // Hidden on success and failure alike.
            playListActivity.progressLayout.setVisibility(View.GONE);
            if (error != null) {
                Toast.makeText(playListActivity, error, Toast.LENGTH_LONG).show();
            }
            // Reloaded even after an error, in which case the list shows the same playlists as
            // before.
            playListActivity.loadPlaylists();
        }
    }
}
