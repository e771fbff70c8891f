// Plain stand-in for ExoPlayer 2.11.5's Util (which is not served),
// with only the members that PlayerAct uses.
package u4;

import android.os.Build;

public class z_2 {

    /** The SDK level of the device. */
    public static int a = Build.VERSION.SDK_INT;

    /** A short description of the device. */
    public static String e = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + a;
}
