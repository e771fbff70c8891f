/*
 * Opens a channel in PlayerAct when its row is tapped. The channel path goes in the "link" extra
 * and the title in the "Title" extra. With no network it only shows a toast.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.main.AdManager;
import app.model.Channel;
import com.lorrabex.kodiapps.activity.PlayerAct;

public class ChannelClickListener implements View.OnClickListener {
    public final ChannelAdapter adapter;
    public final Channel channel;

    public ChannelClickListener(ChannelAdapter adapter, Channel channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        if (AdManager.isNetworkAvailable()) {
            Intent intent = new Intent(adapter.context, PlayerAct.class)
                    .putExtra("link", channel.getPath())
                    .putExtra("Title", channel.getTitle());

            adapter.context.startActivity(intent);
            // The ad counter is bumped only after the player has been started; an offline tap
            // counts nothing.
            AdManager.countAndShow();
        } else {
            Toast.makeText(adapter.context, "Check Your Internet Connection ", Toast.LENGTH_SHORT).show();
        }
    }
}
