/*
 * Dialog click handler that, for any button, shows the progress layout of the activity owned by
 * its ParsePlaylistTask.
 */
package com.lorrabex.kodiapps.activity;

import android.content.DialogInterface;
import android.view.View;

public class ProgressShowListener implements DialogInterface.OnClickListener {

    public final PlayListActvity.ParsePlaylistTask owner;

    public ProgressShowListener(PlayListActvity.ParsePlaylistTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.playListActivity.progressLayout.setVisibility(View.VISIBLE);
    }
}
