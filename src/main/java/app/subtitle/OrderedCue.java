/*
 * Adds an integer order to an ExoPlayer subtitle Cue so that cues can be sorted by it.
 */
package app.subtitle;

import android.text.Layout;

import com.google.android.exoplayer2.text.Cue;

public final class OrderedCue
  extends Cue
  implements Comparable {
  public final int order;
  
  public OrderedCue(CharSequence text, Layout.Alignment alignment, float line, int lineType, int lineAnchor, float position, int positionAnchor, float size, boolean windowColorSet, int windowColor, int order) {
    super(text, alignment, line, lineType, lineAnchor, position, positionAnchor, size, windowColorSet, windowColor);
    this.order = order;
  }
  
  // Cues with a higher order sort first.
  @Override
  public int compareTo(Object object)
  {
    // The cast makes a comparison with any other type throw ClassCastException; with an own order
    // of 5 against another of 3, the result is -1, so this cue sorts earlier.
    int otherOrder = ((OrderedCue)object).order;
    int ownOrder = this.order;
    if (otherOrder < ownOrder) {
      return -1;
    }
    return otherOrder > ownOrder ? 1 : 0;
  }
}
