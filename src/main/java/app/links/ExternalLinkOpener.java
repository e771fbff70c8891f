/*
 * Turns an address into an ACTION_VIEW intent and starts it from the context passed to open, so
 * Android picks the app; with none installed, startActivity throws ActivityNotFoundException.
 */
package app.links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an address in whatever app views it.
 */
public class ExternalLinkOpener {
    public final Context context;

    public ExternalLinkOpener(Context context) {
        this.context = context;
    }

    public void open(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
