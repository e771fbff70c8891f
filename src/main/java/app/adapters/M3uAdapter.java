/*
 * Shows BuildItem entries as name-only rows and narrows them by name through M3uFilter. allItems
 * holds the full set and items holds the rows drawn. The filter computes a subset off the UI
 * thread, and publishResults swaps it into items and redraws. A tap on a row goes to an
 * M3uItemClickListener bound to that row's item.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.BuildItem;
import com.lorrabex.kodiapps.R;

import java.util.ArrayList;
import java.util.List;

public class M3uAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Both start as the same list object. After a filter is published, items refers to the result
     * while allItems keeps the full set that every query searches.
     */
    public List<BuildItem> items, allItems;
    public Context context;

    public M3uAdapter(Context context, Activity activity, List<BuildItem> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        allItems = items;
    }

    @Override
    public Filter getFilter() {
        return new M3uFilter(this);
    }

    public class M3uFilter extends Filter {
        private final M3uAdapter adapter;

        public M3uFilter(M3uAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            String query = constraint.toString();
            FilterResults filterResults = new FilterResults();
            // An empty query brings back the full set. Otherwise a row matches when its
            // lower-cased name contains the lower-cased query, so "sport" keeps "UK Sports".
            if (query.isEmpty()) {
                filterResults.values = this.adapter.allItems;
            } else {
                ArrayList<BuildItem> filteredList = new ArrayList<>();
                for (BuildItem row : this.adapter.allItems) {
                    if (row.getName().toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(row);
                    }
                }
                filterResults.values = filteredList;
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. Replacing the list wholesale requires notifyDataSetChanged so
            // every visible row is rebound.
            this.adapter.items = (ArrayList) results.values;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so bind positions index into items.
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new M3uViewHolder(LayoutInflater.from(this.context).inflate(R.layout.m3u_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        M3uViewHolder m3uViewHolder = (M3uViewHolder) holder;
        BuildItem item = this.items.get(i);
        m3uViewHolder.nameView.setText(this.items.get(i).getName());
        // Attached on each bind so the listener carries the item now shown in this recycled row.
        m3uViewHolder.layout.setOnClickListener(new M3uItemClickListener(this, item));
    }

    public class M3uViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public RelativeLayout layout;

        public M3uViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.buildTxtTV);
            this.layout = itemView.findViewById(R.id.fullBuildLayout);
        }
    }
}
