/*
 * Shares one catalogue build: a tap passes the link of the BuildItem it was built with, and the
 * context of its BuildAdapter, to ShareClickListener.share.
 */
package app.adapters;

import android.view.View;

import app.model.BuildItem;

/**
 * Shares a catalogue build's link.
 */
public class BuildShareClickListener implements View.OnClickListener {
    public final BuildAdapter adapter;
    public final BuildItem item;

    public BuildShareClickListener(BuildAdapter adapter, BuildItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ShareClickListener.share(adapter.context, item.getLink());
    }
}
