/*
 * Narrows the ProductAdapter's rows to titles that contain the query, ignoring case.
 * performFiltering builds the result from allItems, and publishResults puts it in adapter.items
 * and redraws the list. For example, "TV" becomes "tv", which matches "Smart TV Box" but not
 * "Tablet".
 */
package app.adapters;

import android.widget.Filter;

import app.model.ProductItem;

import java.util.ArrayList;

public class ProductFilter extends Filter {
    public final ProductAdapter adapter;

    public ProductFilter(ProductAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String query = constraint.toString();
        FilterResults filterResults = new FilterResults();

        if (query.isEmpty()) {
            // An empty query hands back allItems itself, so items and allItems become the same
            // object again after publishing.
            filterResults.values = adapter.allItems;
        } else {
            ArrayList<ProductItem> filteredList = new ArrayList<>();
            for (ProductItem item : adapter.allItems) {
                // Matches when the lowercased title contains the lowercased query.
                if (item.getTitle().toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            filterResults.values = filteredList;
        }

        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.items = (ArrayList<ProductItem>) results.values;
        // Redraws every row, since any position may have changed.
        adapter.notifyDataSetChanged();
    }
}
