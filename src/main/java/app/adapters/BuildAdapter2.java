/*
 * Shows a list of Build2 records as rows with a name, a Picasso-loaded image, a favourite icon and
 * share and open actions, and lets the rows be narrowed by name. The adapter keeps two list
 * references: allItems is the full set the filter searches, and items is what the rows are drawn
 * from. BuildFilter works out a matching subset off the UI thread, and publishResults swaps it
 * into items; notifyDataSetChanged then makes RecyclerView rebind every visible row. Each bind
 * reads the favourite state from MainActivity.favDatabase and attaches new click listeners bound
 * to that row's Build2.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.favorites.FavoriteBuildStore;
import app.favorites.FavoriteStore;
import app.model.Build2;
import com.lorrabex.kodiapps.R;
import com.lorrabex.kodiapps.activity.MainActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BuildAdapter2 extends RecyclerView.Adapter implements Filterable {

    /**
     * Both start as the same list object, so until a filter result is published, a change made
     * through one is seen through the other. After that, items may be a separate list.
     */
    public List<Build2> items, allItems;
    public Context context;

    public BuildAdapter2(Context context, RecyclerView recyclerView, List<Build2> items) {
        this.context = context;
        this.items = items;
        allItems = items;
    }

    @Override
    public Filter getFilter() {
        return new BuildFilter(this);
    }

    public class BuildFilter extends Filter {
        private final BuildAdapter2 adapter;

        public BuildFilter(BuildAdapter2 adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // An empty query returns allItems itself rather than a copy. Otherwise the match is a
            // case-insensitive substring test, so query "Tv" keeps a build named "MyTV Pack"
            // because "mytv pack" contains "tv".
            String query = constraint.toString();
            FilterResults filterResults = new FilterResults();
            if (query.isEmpty()) {
                filterResults.values = this.adapter.allItems;
            } else {
                ArrayList<Build2> filteredList = new ArrayList<>();
                for (Build2 row : this.adapter.allItems) {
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
            // Runs on the UI thread after performFiltering. allItems is left as it is, so each new
            // query searches the full set again.
            this.adapter.items = (ArrayList) results.values;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered items, so the positions passed to onBindViewHolder index into items,
        // not allItems.
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new BuildViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_build, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BuildViewHolder buildViewHolder = (BuildViewHolder) holder;
        Build2 build = this.items.get(i);
        buildViewHolder.nameView.setText(this.items.get(i).getName());
        Picasso.get().load(this.items.get(i).getUrl()).into(buildViewHolder.imageView, null);
        FavoriteStore favoriteStore = MainActivity.favDatabase.favoriteDao();
        // A result of 1 means the build is stored as a favourite and gets the red icon; any other
        // value gives the white one.
        if (((FavoriteBuildStore) favoriteStore).isFavorite(build.getId()) == 1) {
            buildViewHolder.favoriteView.setImageResource(R.drawable.fav_red);
        } else {
            buildViewHolder.favoriteView.setImageResource(R.drawable.fav_white);
        }
        // Listeners are created on every bind because holders are recycled. Each one captures the
        // Build2 at this position, so a tap acts on the row now shown.
        buildViewHolder.favoriteView.setOnClickListener(new FavoriteClickListener(this, buildViewHolder, build));
        buildViewHolder.shareView.setOnClickListener(new ShareClickListener(this, build));
        buildViewHolder.layout.setOnClickListener(new LinkClickListener(this, build));
    }

    public class BuildViewHolder extends RecyclerView.ViewHolder {
        public ImageView favoriteView;
        public ImageView imageView;
        public RelativeLayout layout;
        public TextView nameView;
        public ImageView shareView;

        public BuildViewHolder(View itemView) {
            super(itemView);
            this.favoriteView = itemView.findViewById(R.id.favID);
            this.nameView = itemView.findViewById(R.id.buildTxtTV);
            this.imageView = itemView.findViewById(R.id.build_imageViewID);
            this.layout = itemView.findViewById(R.id.fullBuildLayout);
            this.shareView = itemView.findViewById(R.id.shareID);
        }
    }
}
