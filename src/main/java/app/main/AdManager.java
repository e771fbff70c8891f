package app.main;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import x4.InterstitialAd;
import x4.d_2;

/**
 * Counts the taps that may show an interstitial ad, and holds the store addresses. The last
 * context and activity given to the constructor serve the static calls.
 */
public class AdManager {
    // Every interval-th counted tap shows the interstitial; the channel grid also puts a native ad
    // after every interval rows.
    public static int interval = 3;
    public static String devUrl = "https://play.google.com/store/apps/developer?id=YOUR_DEVELOPER_ID";
    public static String rateUrl = "https://play.google.com/store/apps/details?id=YOUR_APP_PACKAGE";
    public static String interstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static Context context;
    public static Activity activity;
    public static InterstitialAd interstitial;
    public static int taps = 0;

    public AdManager(Context context, Activity activity) {
        AdManager.context = context;
        AdManager.activity = activity;
    }

    public static void loadInterstitial() {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(interstitialId);
        interstitial.loadAd(new d_2(new d_2.a_2()));
    }

    public static void countAndShow() {
        taps++;
        if (interstitial != null && interstitial.isLoaded() && taps % interval == 0) {
            interstitial.show();
        }
        if (interstitial == null || !interstitial.isLoaded()) {
            loadInterstitial();
        }
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
