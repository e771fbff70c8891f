/*
 * Stores imported playlists in the SQLite file channels.db through SQLiteOpenHelper, which creates
 * both tables on first use. savePlaylist replaces one playlist's channel rows and inserts or
 * renames its playlist row in a single transaction. getPlaylists reads the playlist rows back in
 * rowid order, countChannels counts one playlist's rows, and deletePlaylist removes both kinds of
 * row together. The two tables are linked only by the text playlist id, compared as an exact
 * string.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Channel;
import app.model.PlaylistCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The imported playlists: their channels in chaine (read by column position: id, title, logo,
 * path, ID_PLAYLIST) and the saved playlists in playlist.
 */
public class Database extends SQLiteOpenHelper {

    public Database(Context context) {
        super(context, "channels.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite fills id. ID_PLAYLIST holds the playlist's id as text and has no foreign key, so
        // channel rows are removed only by the deletes in savePlaylist and deletePlaylist.
        db.execSQL("CREATE TABLE chaine (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, logo TEXT, path TEXT, ID_PLAYLIST TEXT)");
        db.execSQL("CREATE TABLE playlist (id_playlist TEXT PRIMARY KEY, cat_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int countChannels(String idPlaylist) {
        // queryNumEntries returns a long, narrowed here to int; an id with no rows gives 0.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "chaine", "ID_PLAYLIST=?", new String[]{idPlaylist});
    }

    /**
     * Saves a playlist with its channels; a playlist saved before keeps its place and gets the new
     * name and channels.
     */
    public void savePlaylist(String catName, String idPlaylist, List<Channel> channels) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction: if any insert throws, endTransaction runs without
        // setTransactionSuccessful and rolls back, so the playlist keeps its earlier channels and
        // name.
        db.beginTransaction();
        try {
            // Old channels go first, so importing the same playlist twice leaves one copy of each
            // channel, not two; an empty list leaves the playlist with no channels.
            db.delete("chaine", "ID_PLAYLIST=?", new String[]{idPlaylist});
            for (Channel channel : channels) {
                ContentValues values = new ContentValues();
                values.put("title", channel.getTitle());
                values.put("logo", channel.getLogoUrl());
                values.put("path", channel.getPath());
                values.put("ID_PLAYLIST", idPlaylist);
                db.insert("chaine", null, values);
            }
            ContentValues playlist = new ContentValues();
            playlist.put("cat_name", catName);
            // update returns the number of rows changed. A playlist saved before gives 1 and keeps
            // its rowid, and so its place in getPlaylists. A new one gives 0 and is then inserted
            // with its id, so it goes last.
            if (db.update("playlist", playlist, "id_playlist=?", new String[]{idPlaylist}) == 0) {
                playlist.put("id_playlist", idPlaylist);
                db.insert("playlist", null, playlist);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<PlaylistCategory> getPlaylists() {
        List<PlaylistCategory> playlists = new ArrayList<>();
        // ORDER BY rowid lists the first-saved playlist first, since savePlaylist renames in place
        // instead of reinserting; columns are read by position, 0 the name and 1 the id.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT cat_name, id_playlist FROM playlist ORDER BY rowid", null);
        try {
            while (cursor.moveToNext()) {
                playlists.add(new PlaylistCategory(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return playlists;
    }

    /**
     * Removes the channels and the playlist row in one transaction, so a failure rolls back both
     * deletes; an unknown id deletes nothing.
     */
    public void deletePlaylist(String idPlaylist) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("chaine", "ID_PLAYLIST=?", new String[]{idPlaylist});
            db.delete("playlist", "id_playlist=?", new String[]{idPlaylist});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
