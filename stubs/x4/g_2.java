// Plain stand-in for the AdMob SDK's banner view (not served here): it takes the ad unit, size and
// request the app gives it and shows nothing.
package x4;

import android.content.Context;
import android.view.View;

public class g_2 extends View {
    public String adUnitId;
    public e_2 adSize;
    public d_2 request;

    public g_2(Context context) {
        super(context);
    }

    /** Takes the width it is given and no height, as no ad ever loads. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    /** Loads an ad: the stand-in only keeps the request. */
    public void loadAd(d_2 request) {
        this.request = request;
    }
}
