package app.util;

public final class Text {

    private Text() {
    }

    /**
     * The text followed by the number: ("Unknown Priority for value ", 3) gives
     * "Unknown Priority for value 3".
     */
    public static String format(String text, int value) {
        return text + value;
    }
}
