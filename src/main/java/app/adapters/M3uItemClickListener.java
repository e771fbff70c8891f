/*
 * On a tap of an M3U row, starts PlayListActvity with the item's link as "pid" and its name as
 * "pn", then asks AdManager to load an interstitial.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.main.AdManager;
import app.model.BuildItem;
import com.lorrabex.kodiapps.activity.PlayListActvity;

public class M3uItemClickListener implements View.OnClickListener {
    public final M3uAdapter adapter;
    public final BuildItem item;

    public M3uItemClickListener(M3uAdapter m3uAdapter, BuildItem buildItem) {
        this.adapter = m3uAdapter;
        this.item = buildItem;
    }

    @Override
    public void onClick(View v) {
        this.adapter.context.startActivity(new Intent(this.adapter.context, PlayListActvity.class).putExtra("pid", this.item.getLink()).putExtra("pn", this.item.getName()));
        // startActivity returns before the new screen is created, so this runs while that screen
        // is still starting.
        AdManager.loadInterstitial();
    }
}
