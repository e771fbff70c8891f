/*
 * On a tap of a build row's favourite icon, sets the icon to white and deletes that build from the
 * favourites store in MainActivity.favDatabase. This listener only removes favourites and never
 * adds them.
 */
package app.adapters;

import android.view.View;

import app.favorites.FavoriteBuildStore;
import app.model.Build2;
import com.lorrabex.kodiapps.R;
import com.lorrabex.kodiapps.activity.MainActivity;

public class FavoriteClickListener implements View.OnClickListener {
    public final BuildAdapter2.BuildViewHolder holder;
    public final Build2 build;

    public FavoriteClickListener(BuildAdapter2 buildAdapter2, BuildAdapter2.BuildViewHolder buildViewHolder, Build2 build2) {
        this.holder = buildViewHolder;
        this.build = build2;
    }

    @Override
    public void onClick(View v) {
        // The icon changes before the delete, whatever the build's current favourite state.
        this.holder.favoriteView.setImageResource(R.drawable.fav_white);
        ((FavoriteBuildStore) MainActivity.favDatabase.favoriteDao()).deleteBuild(this.build);
    }
}
