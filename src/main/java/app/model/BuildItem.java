package app.model;

/**
 * A row of the build catalogue (id, name, link, image url, size text), or of the M3U catalogue
 * (name and link only).
 */
public class BuildItem {
    public int id;
    public String name, link, url, mb;

    public BuildItem(int id, String name, String link, String url, String mb) {
        this.id = id;
        this.name = name;
        this.link = link;
        this.url = url;
        this.mb = mb;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }

    public String getMb() {
        return mb;
    }
}
