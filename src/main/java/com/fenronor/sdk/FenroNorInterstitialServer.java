/*
 * JavaScript bridge through which the web interstitial page reports load, failure, click and
 * close. Bridge methods run on a WebView background thread, so each handler but the click moves
 * its work onto the host activity's UI thread before touching the shared interstitial state or the
 * host's listener. Failure and close both clear that state and call Start, so the next configured
 * network is requested.
 */
package com.fenronor.sdk;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class FenroNorInterstitialServer {

    @JavascriptInterface
    public void onInterstitialAdLoaded() {
        Log.e("onInterstitialAdLoaded" ,"onInterstitialAdLoaded");

        FenroNor.getInstance().getFenronorActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FenroNorInterstitial.getInstance().AdNetWorkName="FenroNor";
                FenroNorInterstitial.getInstance().isAdAvailable=true;

                if (FenroNorInterstitial.interstitialListener != null) {
                    FenroNorInterstitial.interstitialListener.onInterstitialAdLoaded();
                }
            }
        });
    }

    /**
     * Example: a 503 from the page reaches the host as failed 503, then Start tries the next
     * network.
     */
    @JavascriptInterface
    public void onInterstitialAdFailedToLoad(String AdLocation,int statusCode) {
        Log.e("onInterstitialAdFailedToLoad"," AdFailedToLoad");

        FenroNor.getInstance().getFenronorActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (FenroNorInterstitial.interstitialListener != null) {
                    FenroNorInterstitial.interstitialListener.onInterstitialFailedToLoad(statusCode);
                }
                FenroNorInterstitial.getInstance().isAdAvailable=false;
                FenroNorInterstitial.getInstance().AdNetWorkName="NoUrl";
                FenroNorInterstitial.getInstance().Start();
            }
        });
    }

    @JavascriptInterface
    public void onInterstitialAdClicked(String url) {
        Log.e("onInterstitialAdClicked" ,"onInterstitialAdClicked");

        // Opens the ad's link in a browser from the host activity; no UI-thread hop is made here.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        FenroNor.getInstance().getFenronorActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void onInterstitialAdClosed() {
        Log.e("onInterstitialAdClosed" ,"onInterstitialAdClosed");

        FenroNor.getInstance().getFenronorActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (FenroNorActivity.fenroNorActivity != null) {
                    FenroNorActivity.fenroNorActivity.finish();
                }
                FenroNorInterstitial.getInstance().isAdAvailable=false;
                FenroNorInterstitial.getInstance().AdNetWorkName="NoUrl";
                // Start runs before the host hears closed, so by then isLoaded is false and the
                // next request has begun.
                FenroNorInterstitial.getInstance().Start();

                if (FenroNorInterstitial.interstitialListener != null) {
                    FenroNorInterstitial.interstitialListener.onInterstitialAdClosed();
                }
            }
        });
    }
}
