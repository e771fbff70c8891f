/*
 * Opens the options popup for a product when the row's menu button is tapped. It passes the
 * holder's popup button as the anchor, and passes the bound item and the adapter's RecyclerView on
 * to ProductAdapter.showPopupMenu.
 */
package app.adapters;

import android.view.View;

import app.model.ProductItem;

public class PopupMenuClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final ProductAdapter.ProductViewHolder holder;
    public final ProductItem item;

    public PopupMenuClickListener(ProductAdapter adapter,
                                  ProductAdapter.ProductViewHolder holder,
                                  ProductItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The popup and its item listener both use the adapter's context
        adapter.showPopupMenu(adapter.context, holder.popupButton, item, adapter.recyclerView);
    }
}
