// Plain stand-in for ExoPlayer 2.11.5's SystemHandlerWrapper (which is not served),
// with only the members that PlayerAct uses.
package u4;

import android.os.Handler;

public class w_2 {

    /** The wrapped Handler. */
    public final Object l;

    public w_2(Handler handler) {
        this.l = handler;
    }

    /** Sends an empty message with the given what. */
    public boolean I0(int what) {
        return ((Handler) l).sendEmptyMessage(what);
    }
}
