// Plain stand-in for ExoPlayer 2.11.5's MediaSource (which is not served),
// with only the members that PlayerAct uses.
package c4;

import android.os.Handler;

public interface f_2 {

    /** Adds an event listener. */
    void g(Handler handler, k3.a_2 listener);

    /** Removes an event listener. */
    void c(k3.a_2 listener);
}
