/*
 * Full-screen activity that shows the web interstitial when getAdsActivity is 2, and publishes
 * itself so the page's close callback can finish it.
 */
package com.fenronor.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public class FenroNorActivity extends Activity {
    public static FenroNorActivity fenroNorActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fenroNorActivity = this;

        // 2: the web interstitial, full screen
        if (FenroNor.getInstance().getAdsActivity == 2) {
            ViewGroup parent = (ViewGroup) FenroNorInterstitialAdView.getInstance().InterstitialAppView.getParent();
            if (parent != null) {
                // A view can have only one parent, so setContentView would throw while the page
                // still sits in an earlier window; this empties that parent.
                parent.removeAllViews();
            }
            setContentView(FenroNorInterstitialAdView.getInstance().InterstitialAppView);

            if (FenroNorInterstitial.interstitialListener != null) {
                FenroNorInterstitial.interstitialListener.onInterstitialAdOpened();
            }
        }
    }
}
