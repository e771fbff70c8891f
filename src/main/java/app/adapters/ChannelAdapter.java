/*
 * Shows Channel records as grid cells with a title, a logo and a favourite icon, and narrows them
 * by title through ChannelFilter. allItems holds the full set and items holds the cells drawn. The
 * filter builds a subset in the background, and publishResults swaps it in and redraws. Each bind
 * loads the logo with Picasso and reads the favourite state from MainActivity.playerFavDatabase
 * rather than the favDatabase used for builds. It then attaches a channel click listener and a
 * favourite click listener for that cell's Channel.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.favorites.FavoriteDao;
import app.main.AdManager;
import app.model.Channel;
import com.lorrabex.kodiapps.R;
import com.lorrabex.kodiapps.activity.MainActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Both start as the same list object. After a filter is published, items refers to the result
     * list while allItems keeps the full set.
     */
    public List<Channel> items, allItems;
    public Context context;
    public Activity activity;

    public ChannelAdapter(Context context, Activity activity, List<Channel> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        allItems = items;
    }

    @Override
    public Filter getFilter() {
        return new ChannelFilter(this);
    }

    public class ChannelFilter extends Filter {
        private final ChannelAdapter adapter;

        public ChannelFilter(ChannelAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // An empty query restores the full set. Otherwise a title is kept when its lower-cased
            // form contains the lower-cased query, so "bbc" keeps "BBC One".
            String query = constraint.toString();
            FilterResults filterResults = new FilterResults();
            if (query.isEmpty()) {
                filterResults.values = this.adapter.allItems;
            } else {
                ArrayList<Channel> filteredList = new ArrayList<>();
                for (Channel row : this.adapter.allItems) {
                    if (row.getTitle().toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(row);
                    }
                }
                filterResults.values = filteredList;
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and replaces the whole row list, so notifyDataSetChanged is
            // needed for RecyclerView to rebind.
            this.adapter.items = (ArrayList) results.values;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ChannelViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_itemgrid, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        Channel channel = this.items.get(i);
        // An AdManager is constructed with this context and activity on every bind, and the
        // instance is not stored.
        new AdManager(context, activity);
        channelViewHolder.nameView.setText(channel.getTitle());
        // An empty logo URL shows the built-in TV icon without a network request. Otherwise
        // Picasso shows that same icon while loading and again if the load fails.
        if (channel.getLogoUrl().isEmpty()) {
            channelViewHolder.imageView.setImageResource(R.drawable.ic_baseline_tv_24);
        } else {
            RequestCreator requestCreator = Picasso.get().load(channel.getLogoUrl());
            requestCreator.placeholder(R.drawable.ic_baseline_tv_24);
            requestCreator.error(R.drawable.ic_baseline_tv_24);
            requestCreator.into(channelViewHolder.imageView, null);
        }
        channelViewHolder.layout.setOnClickListener(new ChannelClickListener(this, channel));
        // existsById returns 1 when the channel's id is stored as a favourite, which selects the
        // red icon.
        if (((FavoriteDao) MainActivity.playerFavDatabase.favoriteDao()).existsById(channel.getIdChaine()) == 1) {
            channelViewHolder.favoriteView.setImageResource(R.drawable.fav_red);
        } else {
            channelViewHolder.favoriteView.setImageResource(R.drawable.fav_white);
        }
        // Set on each bind so the listener refers to the channel now in this recycled cell; the
        // holder is passed along with it.
        channelViewHolder.favoriteView.setOnClickListener(new FavoriteChannelClickListener(this, channel, channelViewHolder));
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public ImageView favoriteView;
        public ImageView imageView;
        public LinearLayout layout;
        public TextView nameView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.textID);
            this.imageView = itemView.findViewById(R.id.image_viewID);
            this.layout = itemView.findViewById(R.id.Listitemgrid);
            this.favoriteView = itemView.findViewById(R.id.favID);
        }
    }
}
