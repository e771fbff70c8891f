package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PlaylistCategory;
import com.lorrabex.kodiapps.R;

import m.o0_2;
import k.h_2;

/**
 * Options popup for a playlist row, anchored on that row's option icon.
 */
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
        // The recycler and context are read from the adapter at click time, not at bind time.
        PlaylistAdapter playlistAdapter = this.adapter;
        ImageView imageView = this.holder.optionView;
        PlaylistCategory playlistCategory = this.category;
        RecyclerView recyclerView = playlistAdapter.recyclerView;
        Context context2 = playlistAdapter.context;
        o0_2 menu = new o0_2(context2, imageView);
        // R.menu.popupmenu is inflated into the menu before the category callback is attached.
        new h_2(context2).inflate(R.menu.popupmenu, menu.b);
        menu.e = playlistAdapter.new CategoryMenuCallback(playlistCategory, context2, recyclerView);
        // The popup can only be shown when it has an anchor view
        if (!menu.d.f()) {
            // Throwing here ends the click with an exception, and nothing after this check runs.
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
}
