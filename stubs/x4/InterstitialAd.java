// Plain stand-in for the AdMob SDK's interstitial ad (not served here): a load marks it loaded,
// and show() records that it was shown and spends it.
package x4;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;
    public boolean loaded;
    public boolean shown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad. */
    public void loadAd(d_2 request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shown = true;
        loaded = false;
    }
}
