package app.model;

/**
 * An entry of the home menu: a drawable id and a name.
 */
public class HomeItem {
    public int image;
    public String name;

    public HomeItem(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
