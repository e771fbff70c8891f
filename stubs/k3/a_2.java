// Plain stand-in for ExoPlayer 2.11.5's AnalyticsCollector (which is not served),
// with only the members that PlayerAct uses.
package k3;

import java.util.ArrayList;

public class a_2 {

    /** The media period queue tracker. */
    public final b_3 n = new b_3();

    /** Called when a media period is released. */
    public void N(int windowIndex, Object mediaPeriodId) {
    }

    /** Info about one media period. */
    public static class a_3 {

        /** The media period id. */
        public Object a;

        /** The window index. */
        public int c;
    }

    /** The media period queue tracker. */
    public static class b_3 {

        /** The media periods being tracked. */
        public final ArrayList<a_3> a = new ArrayList<>();
    }
}
