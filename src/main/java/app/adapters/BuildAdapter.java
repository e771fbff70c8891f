/*
 * Feeds a RecyclerView with BuildItem rows. Each row shows an image loaded with Picasso, a name, a
 * size text, a favorite heart, a share button and a tappable body. The adapter keeps two list
 * references: items is what is shown, and allItems is the unfiltered source. BuildFilter reads
 * allItems and replaces items. On every bind it asks the favorite store which heart icon to show,
 * then attaches fresh listeners that hold the adapter and the bound item.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.favorites.FavoriteBuildStore;
import app.favorites.FavoriteStore;
import app.model.BuildItem;
import com.lorrabex.kodiapps.R;
import com.lorrabex.kodiapps.activity.MainActivity;

import java.util.List;

public class BuildAdapter extends RecyclerView.Adapter<BuildAdapter.BuildViewHolder> implements Filterable {

    /**
     * Used to inflate rows, and read by the click listeners to open links.
     */
    public Context context;
    public List<BuildItem> items;
    /**
     * Starts as the very same list object as items. Filtering swaps items for a new list but never
     * touches allItems, so clearing the query brings back the full set.
     */
    public List<BuildItem> allItems;

    public BuildAdapter(Context context, List<BuildItem> itemList,
                        RecyclerView recyclerView) {
        this.context = context;
        this.items = itemList;
        this.allItems = itemList;
    }

    public class BuildViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, mbView;
        public ImageView imageView, favoriteButton, shareButton;
        public RelativeLayout itemLayout;

        public BuildViewHolder(@NonNull View itemView) {
            super(itemView);
            favoriteButton = itemView.findViewById(R.id.favID);
            titleView = itemView.findViewById(R.id.buildTxtTV);
            mbView = itemView.findViewById(R.id.build_titleTV);
            imageView = itemView.findViewById(R.id.build_imageViewID);
            itemLayout = itemView.findViewById(R.id.fullBuildLayout);
            shareButton = itemView.findViewById(R.id.shareID);
        }
    }

    @Override
    public Filter getFilter() {
        return new BuildFilter(this);
    }

    @Override
    public int getItemCount() {
        // Counts the current, possibly filtered, list, so every position given to onBindViewHolder
        // indexes items, not allItems.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BuildViewHolder holder, int position) {
        BuildItem item = items.get(position);

        // Bind basic data
        Picasso.get().load(item.getUrl()).into(holder.imageView, null);
        holder.titleView.setText(items.get(position).getName());
        holder.mbView.setText(items.get(position).getMb());

        // Favorite state
        FavoriteStore database = MainActivity.favDatabase.favoriteDao();
        int id = item.getId();
        // The DAO is cast to FavoriteBuildStore. isFavorite returns an int, and only the value 1
        // counts as a favorite; 0 or any other number shows the white heart.
        boolean fav = ((FavoriteBuildStore) database).isFavorite(id) == 1;
        // Both branches set the icon because holders are recycled. Without the else, a reused row
        // could keep the red heart of the item it showed before.
        if (fav) {
            holder.favoriteButton.setImageResource(R.drawable.fav_red);
        } else {
            holder.favoriteButton.setImageResource(R.drawable.fav_white);
        }

        // New listeners are made on each bind, so they capture the item now at this position
        // rather than the one a recycled holder showed earlier.
        holder.favoriteButton.setOnClickListener(new FavoriteBuildClickListener(this, item, holder));

        holder.itemLayout.setOnClickListener(new BuildDownloadClickListener(this, item));

        holder.shareButton.setOnClickListener(new BuildShareClickListener(this, item));
    }

    @NonNull
    @Override
    public BuildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_build, parent, false);
        return new BuildViewHolder(view);
    }
}
