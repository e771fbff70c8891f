/*
 * A plain bean whose four fields carry the names of player_FavModel's columns.
 */
package app.model;

/**
 * A favourite channel as stored in player_FavModel.
 */
public class FavoriteChannel {
    /**
     * Primary key of player_FavModel, so each channel id has at most one row there.
     */
    public int id_chaine;
    public String logoUrl, path, title;

    public int getId_chaine() {
        return id_chaine;
    }

    public void setId_chaine(int id_chaine) {
        this.id_chaine = id_chaine;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
