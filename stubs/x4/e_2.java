// Plain stand-in for the AdMob SDK's ad size (not served here): an adaptive banner of the given
// width in dp.
package x4;

import android.content.Context;

public class e_2 {
    public final int width;

    public e_2(int width) {
        this.width = width;
    }

    public static e_2 a(Context context, int width) {
        return new e_2(width);
    }
}
