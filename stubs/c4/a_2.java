// Plain stand-in for ExoPlayer 2.11.5's BaseMediaSource (which is not served),
// with only the members that PlayerAct uses.
package c4;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class a_2 implements f_2 {

    /** The event listeners. */
    public final CopyOnWriteArrayList<k3.a_2> a = new CopyOnWriteArrayList<>();

    @Override
    public void g(Handler handler, k3.a_2 listener) {
        a.add(listener);
    }

    @Override
    public void c(k3.a_2 listener) {
        a.remove(listener);
    }
}
