/*
 * Narrows the BuildAdapter's rows to names that contain the query, ignoring case. performFiltering
 * builds the result from allItems, and publishResults swaps it into adapter.items and redraws the
 * whole list. For example, the query "Pro" becomes "pro", which matches a name such as "Pro
 * Build".
 */
package app.adapters;

import android.widget.Filter;

import app.model.BuildItem;

import java.util.ArrayList;

public class BuildFilter extends Filter {
    public final BuildAdapter adapter;

    public BuildFilter(BuildAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String query = constraint.toString();
        FilterResults filterResults = new FilterResults();

        if (query.isEmpty()) {
            // An empty query returns allItems itself rather than a copy, so after publishing,
            // items and allItems are the same object again.
            filterResults.values = adapter.allItems;
        } else {
            ArrayList<BuildItem> filteredList = new ArrayList<>();
            for (BuildItem item : adapter.allItems) {
                // Matches when the lowercased name contains the lowercased query.
                if (item.getName().toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            filterResults.values = filteredList;
        }

        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint,
                               FilterResults results) {
        adapter.items = (ArrayList<BuildItem>) results.values;
        // Refreshes every row, since the new list may differ from the old one at any position.
        adapter.notifyDataSetChanged();
    }
}
