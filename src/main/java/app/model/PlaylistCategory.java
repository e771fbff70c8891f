package app.model;

/**
 * A saved playlist: its name and its id, the address it was imported from.
 */
public class PlaylistCategory {
    public String cat_name, id_playlist;

    public PlaylistCategory(String cat_name, String id_playlist) {
        this.cat_name = cat_name;
        this.id_playlist = id_playlist;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getId_playlist() {
        return id_playlist;
    }
}
