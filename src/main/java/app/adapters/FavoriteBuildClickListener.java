/*
 * Toggles a build's favorite state on each tap of the heart. It copies the item's id, name, link,
 * image URL and size into a Build2 record, asks the store whether that id is already a favorite,
 * then inserts or deletes the record and swaps the icon to match. The state is read from the store
 * on every click, not from the icon, so the toggle follows what is stored.
 */
package app.adapters;

import android.view.View;

import app.favorites.FavoriteBuildStore;
import app.model.Build2;
import app.model.BuildItem;
import com.lorrabex.kodiapps.R;
import com.lorrabex.kodiapps.activity.MainActivity;

public class FavoriteBuildClickListener implements View.OnClickListener {
    public final BuildItem item;
    public final BuildAdapter.BuildViewHolder holder;

    public FavoriteBuildClickListener(BuildAdapter adapter,
                                      BuildItem item,
                                      BuildAdapter.BuildViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // All five fields are copied, so an insert stores a complete row that can be shown without
        // the original BuildItem.
        Build2 record = new Build2();
        int id = item.getId();
        String name = item.getName();
        String link = item.getLink();
        String url = item.getUrl();
        String mb = item.getMb();

        record.setId(id);
        record.setName(name);
        record.setLink(link);
        record.setUrl(url);
        record.setMb(mb);

        FavoriteBuildStore dao = (FavoriteBuildStore) MainActivity.favDatabase.favoriteDao();
        // Only a return value of 1 means the id is stored; any other value is taken as not a
        // favorite, and the next branch inserts.
        boolean fav = dao.isFavorite(id) == 1;

        if (!fav) {
            // The icon is changed before the store call, so the heart updates at once on the tap.
            holder.favoriteButton.setImageResource(R.drawable.fav_red);
            ((FavoriteBuildStore) MainActivity.favDatabase.favoriteDao()).insertBuild(record);
        } else {
            holder.favoriteButton.setImageResource(R.drawable.fav_white);
            ((FavoriteBuildStore) MainActivity.favDatabase.favoriteDao()).deleteBuild(record);
        }
    }
}
