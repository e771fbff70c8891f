/*
 * Lists the playlist categories held in the local Database. Each row shows the category name, its
 * playlist id as a path, a channel count, and an icon chosen by whether the id is a web link. A
 * tap on a row goes to OpenCategoryListener, and a tap on its option icon goes to
 * CategoryMenuListener. That listener shows a popup whose CategoryMenuCallback deletes the
 * playlist from the database and from both lists. The anonymous filter narrows rows by category
 * name, swapping from allItems into items as the other list adapters do.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.database.Database;
import app.model.PlaylistCategory;
import com.lorrabex.kodiapps.R;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Both start as the same list object. Once a filter is published, items refers to the result
     * list while allItems keeps the full set.
     */
    public List<PlaylistCategory> items, allItems;
    public Context context;
    /**
     * Kept so CategoryMenuListener can pass it on when it creates the CategoryMenuCallback.
     */
    public RecyclerView recyclerView;
    /**
     * One Database per adapter, used for channel counts on bind and for deletes from the menu.
     */
    public Database database;

    public PlaylistAdapter(Context context, Activity activity, List<PlaylistCategory> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.database = new Database(context);
        allItems = items;
        this.recyclerView = recyclerView;
    }

    @Override
    public Filter getFilter() {
        // A new anonymous filter is created per call; it reads allItems and writes items of this
        // adapter directly.
        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                String query = constraint.toString();
                FilterResults filterResults = new FilterResults();
                if (query.isEmpty()) {
                    filterResults.values = allItems;
                } else {
                    ArrayList<PlaylistCategory> filteredList = new ArrayList<>();
                    for (PlaylistCategory row : allItems) {
                        // Case-insensitive substring match on the category name, so "news" keeps
                        // "World News".
                        if (row.getCat_name().toLowerCase().contains(query.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. allItems is not touched, so clearing the query restores
                // every category still held there.
                items = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new PlaylistViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_itemplaylist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
        PlaylistCategory category = this.items.get(i);
        playlistViewHolder.nameView.setText(category.getCat_name());
        playlistViewHolder.pathView.setText(category.getId_playlist());
        // Queries the database on every bind, so the count reflects the channels currently stored
        // for that playlist id.
        playlistViewHolder.countView.setText("Total Channel : " + String.valueOf(this.database.countChannels(category.getId_playlist())));
        if (category.getId_playlist().contains("http://") || category.getId_playlist().contains("https://")) {
            playlistViewHolder.iconView.setImageResource(R.drawable.link_variant);
        } else {
            playlistViewHolder.iconView.setImageResource(R.drawable.file_document);
        }
        playlistViewHolder.itemLayout.setOnClickListener(new OpenCategoryListener(this, category));
        playlistViewHolder.optionView.setOnClickListener(new CategoryMenuListener(this, playlistViewHolder, category));
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, pathView, countView;
        public ImageView iconView, optionView;
        public LinearLayout itemLayout;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            this.optionView = itemView.findViewById(R.id.optionID);
            this.nameView = itemView.findViewById(R.id.textID);
            this.iconView = itemView.findViewById(R.id.image_viewPid);
            this.itemLayout = itemView.findViewById(R.id.Listitem);
            this.pathView = itemView.findViewById(R.id.pathID);
            this.countView = itemView.findViewById(R.id.playlistitemnumber);
        }
    }

    /**
     * An inner class, so it reaches the enclosing adapter's database, items and allItems and can
     * call notifyDataSetChanged.
     */
    public class CategoryMenuCallback implements PopupMenu.OnMenuItemClickListener {
        public PlaylistCategory category;
        public Context context;

        public CategoryMenuCallback(PlaylistCategory playlistCategory, Context context, RecyclerView recyclerView) {
            this.category = playlistCategory;
            this.context = context;
        }

        /**
         * Delete removes the playlist and its channels from the database and its row from the list.
         */
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Any other menu item is left unhandled by returning false.
            if (menuItem.getItemId() != R.id.delete) {
                return false;
            }
            database.deletePlaylist(category.getId_playlist());
            // The category is removed from both lists. Before any filter they are the same list,
            // so the second remove finds nothing and returns false. After a filter, the row leaves
            // both the shown subset and the full set.
            items.remove(category);
            allItems.remove(category);
            // Redraws the whole list rather than notifying a single removal, since the row's
            // position in items is never looked up.
            notifyDataSetChanged();
            return true;
        }
    }
}
