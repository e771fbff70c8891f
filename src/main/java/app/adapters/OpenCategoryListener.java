/*
 * On a tap of a playlist row, starts SingleActivity with the category's playlist id as the "pid"
 * extra and then calls AdManager.countAndShow.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.main.AdManager;
import app.model.PlaylistCategory;
import com.lorrabex.kodiapps.activity.SingleActivity;

public class OpenCategoryListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final PlaylistCategory category;

    public OpenCategoryListener(PlaylistAdapter playlistAdapter, PlaylistCategory playlistCategory) {
        this.adapter = playlistAdapter;
        this.category = playlistCategory;
    }

    @Override
    public void onClick(View v) {
        // The playlist id passed here is the same string PlaylistAdapter shows as the row's path.
        this.adapter.context.startActivity(new Intent(this.adapter.context, SingleActivity.class).putExtra("pid", this.category.getId_playlist()));
        AdManager.countAndShow();
    }
}
