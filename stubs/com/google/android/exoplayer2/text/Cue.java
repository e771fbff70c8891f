// Plain stand-in for ExoPlayer 2.11.5's Cue (which is not served),
// with only the members that OrderedCue uses.
package com.google.android.exoplayer2.text;

import android.text.Layout;

/**
 * Only text cues exist in this stub; ExoPlayer's Cue also carries bitmap and text size fields,
 * which are absent here.
 */
public class Cue {

    public final CharSequence text;
    public final Layout.Alignment alignment;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final float size;
    public final boolean windowColorSet;
    public final int windowColor;

    public Cue(CharSequence text, Layout.Alignment alignment, float line, int lineType, int lineAnchor,
            float position, int positionAnchor, float size, boolean windowColorSet, int windowColor) {
        this.text = text;
        this.alignment = alignment;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
    }
}
