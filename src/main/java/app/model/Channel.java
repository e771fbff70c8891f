/*
 * Holds one parsed M3U entry: PlayListActvity's parser fills title, logoUrl and path, and
 * Database.savePlaylist writes those three into chaine.
 */
package app.model;

/**
 * A channel of an imported playlist, read from the chaine table.
 */
public class Channel {
    /**
     * The parser never sets it and savePlaylist never writes it; chaine numbers its rows itself.
     */
    public int idChaine;
    public String title, logoUrl, path;

    public int getIdChaine() {
        return idChaine;
    }

    public void setIdChaine(int idChaine) {
        this.idChaine = idChaine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
