/*
 * A plain bean whose five fields FavoriteBuildStore maps one-to-one to FavModel's columns.
 */
package app.model;

/**
 * A favourite build as stored in the favourite builds' database.
 */
public class Build2 {
    /**
     * FavModel's primary key: isFavorite and deleteBuild look a build up by it alone, and
     * inserting a second build with the same id aborts.
     */
    public int id;
    public String name, link, url, mb;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMb() {
        return mb;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }
}
