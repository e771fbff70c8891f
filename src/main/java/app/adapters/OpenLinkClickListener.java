/*
 * Opens a product's link on a tap on its row. It counts the tap with AdManager and then fires an
 * ACTION_VIEW intent for the parsed URI, so whichever app handles that URI opens it.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.main.AdManager;
import app.model.ProductItem;

public class OpenLinkClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final ProductItem item;

    public OpenLinkClickListener(ProductAdapter adapter, ProductItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AdManager.countAndShow();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
        adapter.context.startActivity(intent);
    }
}
