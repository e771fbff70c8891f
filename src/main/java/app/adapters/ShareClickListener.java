/*
 * Sends build links to a share chooser. onClick shares the link of a favourite Build2 from its
 * BuildAdapter2's context, and the static share method does the sending for both list types, since
 * BuildShareClickListener calls it too.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.Build2;

/**
 * Shares a favourite build's link, as the app list's share item does.
 */
public class ShareClickListener implements View.OnClickListener {
    public final BuildAdapter2 adapter;
    public final Build2 build;

    public ShareClickListener(BuildAdapter2 buildAdapter2, Build2 build2) {
        this.adapter = buildAdapter2;
        this.build = build2;
    }

    @Override
    public void onClick(View v) {
        share(adapter.context, build.getLink());
    }

    /**
     * Sends the link as plain text under a fixed subject; createChooser makes Android ask for the
     * target app on each share rather than reusing a default.
     */
    static void share(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Download now");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
