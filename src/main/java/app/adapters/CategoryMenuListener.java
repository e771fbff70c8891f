/*
 * Handles a tap on a playlist row's option icon by showing a popup menu anchored to that icon,
 * built from the popupmenu resource. The menu's item clicks go to the adapter's
 * CategoryMenuCallback for the row's category.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PlaylistCategory;
import com.lorrabex.kodiapps.R;

import androidx.appcompat.widget.PopupMenu;

public class CategoryMenuListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final PlaylistAdapter.PlaylistViewHolder holder;
    public final PlaylistCategory category;

    public CategoryMenuListener(PlaylistAdapter playlistAdapter, PlaylistAdapter.PlaylistViewHolder playlistViewHolder, PlaylistCategory playlistCategory) {
        this.adapter = playlistAdapter;
        this.holder = playlistViewHolder;
        this.category = playlistCategory;
    }

    @Override
    public void onClick(View view) {
        PlaylistAdapter playlistAdapter = this.adapter;
        ImageView imageView = this.holder.optionView;
        PlaylistCategory playlistCategory = this.category;
        RecyclerView recyclerView = playlistAdapter.recyclerView;
        Context context = playlistAdapter.context;
        PopupMenu menu = new PopupMenu(context, imageView);
        menu.getMenuInflater().inflate(R.menu.popupmenu, menu.getMenu());
        // CategoryMenuCallback is an inner class of PlaylistAdapter, so it is created through this
        // adapter instance and acts on that adapter's database and lists.
        menu.setOnMenuItemClickListener(playlistAdapter.new CategoryMenuCallback(playlistCategory, context, recyclerView));
        menu.show();
    }
}
