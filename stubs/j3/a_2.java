// Plain stand-in for ExoPlayer 2.11.5's AudioBecomingNoisyManager (which is not served),
// with only the members that PlayerAct uses.
package j3;

import android.content.BroadcastReceiver;
import android.content.Context;

public class a_2 {

    public final Context a;

    /** The receiver; it is never registered by this stand-in. */
    public BroadcastReceiver b;

    /** Whether b is registered. */
    public boolean c;

    public a_2(Context context) {
        this.a = context;
    }
}
