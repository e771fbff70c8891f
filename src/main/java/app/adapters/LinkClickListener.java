/*
 * On a tap of a build row, calls AdManager.countAndShow and then opens the build's link with an
 * ExternalLinkOpener created from the adapter's context.
 */
package app.adapters;

import android.view.View;

import app.links.ExternalLinkOpener;
import app.main.AdManager;
import app.model.Build2;

public class LinkClickListener implements View.OnClickListener {
    public final BuildAdapter2 adapter;
    public final Build2 build;

    public LinkClickListener(BuildAdapter2 buildAdapter2, Build2 build2) {
        this.adapter = buildAdapter2;
        this.build = build2;
    }

    @Override
    public void onClick(View v) {
        AdManager.countAndShow();
        new ExternalLinkOpener(this.adapter.context).open(this.adapter.context, this.build.getLink());
    }
}
