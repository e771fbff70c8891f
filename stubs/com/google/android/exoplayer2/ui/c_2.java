// Plain stand-in for ExoPlayer 2.11.5's PlayerView (which is not served),
// with only the members that PlayerAct uses.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import j3.b0_2;

public class c_2 extends FrameLayout {

    /** The player shown by this view. */
    private b0_2 player;

    public c_2(Context context) {
        super(context);
    }

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(b0_2 player) {
        this.player = player;
    }
}
