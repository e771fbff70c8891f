/*
 * Handles a tap on a build row. It first counts the tap toward ad display through AdManager, then
 * opens the build's link with ExternalLinkOpener using the adapter's context.
 */
package app.adapters;

import android.view.View;

import app.model.BuildItem;
import app.links.ExternalLinkOpener;
import app.main.AdManager;

public class BuildDownloadClickListener implements View.OnClickListener {
    public final BuildAdapter adapter;
    public final BuildItem item;

    public BuildDownloadClickListener(BuildAdapter adapter, BuildItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AdManager.countAndShow();

        ExternalLinkOpener opener = new ExternalLinkOpener(adapter.context);
        opener.open(adapter.context, item.getLink());
    }
}
