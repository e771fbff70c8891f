package app.model;

/**
 * A row of the app catalogue: title, image url, price text and link.
 */
public class ProductItem {
    public String title, url, p, link;

    public ProductItem(String title, String url, String p, String link) {
        this.title = title;
        this.url = url;
        this.p = p;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getP() {
        return p;
    }

    public String getLink() {
        return link;
    }
}
