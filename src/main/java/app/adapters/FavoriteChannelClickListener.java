/*
 * Toggles a channel's favorite state in the player favorites database. It copies the channel's id,
 * title, path and logo URL into a FavoriteChannel, checks existsById, then inserts or deletes that
 * record and swaps the heart on the holder. Each click reads the stored state afresh, so two quick
 * taps insert and then delete.
 */
package app.adapters;

import android.view.View;

import app.favorites.FavoriteDao;
import app.model.Channel;
import app.model.FavoriteChannel;
import com.lorrabex.kodiapps.R;
import com.lorrabex.kodiapps.activity.MainActivity;

public class FavoriteChannelClickListener implements View.OnClickListener {
    public final Channel channel;
    public final ChannelAdapter.ChannelViewHolder holder;

    public FavoriteChannelClickListener(ChannelAdapter adapter,
                                        Channel channel,
                                        ChannelAdapter.ChannelViewHolder holder) {
        this.channel = channel;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        FavoriteChannel f = new FavoriteChannel();
        int id = channel.getIdChaine();
        String name = channel.getTitle();
        String path = channel.getPath();
        String logo = channel.getLogoUrl();
        f.setId_chaine(id);
        f.setPath(path);
        f.setTitle(name);
        f.setLogoUrl(logo);
        FavoriteDao favDatabase = (FavoriteDao) MainActivity.playerFavDatabase.favoriteDao();
        // existsById returns an int, and only 1 means the channel is stored; any other value leads
        // to an insert.
        boolean fav = favDatabase.existsById(id) == 1;
        if (!fav) {
            // The icon changes before the write, so the row shows the new state at once.
            holder.favoriteView.setImageResource(R.drawable.fav_red);
            ((FavoriteDao) MainActivity.playerFavDatabase.favoriteDao()).insertFav(f);
        } else {
            holder.favoriteView.setImageResource(R.drawable.fav_white);
            ((FavoriteDao) MainActivity.playerFavDatabase.favoriteDao()).deleteFav(f);
        }
    }
}
