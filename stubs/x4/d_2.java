// Plain stand-in for the AdMob SDK's ad request and its builder (not served here): it keeps the
// builder's test-device list.
package x4;

import java.util.HashSet;
import java.util.Set;

public class d_2 {
    public final Set<String> testDevices;

    public d_2(a_2 builder) {
        this.testDevices = new HashSet<>(builder.a.d);
    }

    public static class a_2 {
        public final Params a = new Params();
    }

    public static class Params {
        public final HashSet<String> d = new HashSet<>();
    }
}
