/*
 * Manages the single web-based interstitial: createInterstitial builds a WebView on the UI thread
 * and loads InterstitialRequestStr, and FenroNorInterstitialShow later opens FenroNorActivity to
 * display it. The WebView carries the app key and device id as request headers, plus an "Admob:
 * Fail" header when FenroNorInterstitial.isAdmob is false. A FenroNorInterstitialServer object is
 * exposed to the page's JavaScript as "Interstitial". Both methods reach the UI through FenroNor's
 * stored activity, so that activity must be set before either is called. A main-frame load error
 * marks the ad unavailable and calls FenroNorInterstitial.Start() to request again.
 */
package com.fenronor.sdk;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

/**
 * Lazily created singleton; the instance and its WebView are public and are shared with the other
 * SDK classes.
 */
public class FenroNorInterstitialAdView {
    public static FenroNorInterstitialAdView fenroNorInterstitialAdViewInstance;

    /**
     * Replaced with a new WebView on every createInterstitial call, so only the newest ad page is
     * kept.
     */
    public WebView InterstitialAppView;
    /**
     * URL passed to loadUrl; it starts as "NoUrl" and keeps whatever value it holds when
     * createInterstitial runs.
     */
    public String InterstitialRequestStr="NoUrl";

    public static FenroNorInterstitialAdView getInstance()
    {
        if(fenroNorInterstitialAdViewInstance == null)

            fenroNorInterstitialAdViewInstance = new FenroNorInterstitialAdView();
        return fenroNorInterstitialAdViewInstance;
    }

    /**
     * Runs on the UI thread because startActivity and view work must happen there; it shows
     * nothing by itself and only launches FenroNorActivity.
     */
    public void FenroNorInterstitialShow() {
        FenroNor.getInstance().getFenronorActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The shared getAdsActivity value is set to 2 before the activity starts, so it is
                // already in place when FenroNorActivity is created.
                FenroNor.getInstance().getAdsActivity=2;
                Intent i = new Intent(FenroNor.getInstance().getFenronorActivity, FenroNorActivity.class);
                FenroNor.getInstance().getFenronorActivity.startActivity(i);
            }
        });
            }

    public void createInterstitial()
    {
        Log.e("InterstitialAd" ,"FenroNor InterstitialAd Request");

        if(getInstance().InterstitialAppView!=null){
            InterstitialAppView=null;
        }

        // This try only covers posting the Runnable; an exception thrown inside run() happens
        // later on the UI thread and is not caught here.
        try {
            FenroNor.getInstance().getFenronorActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // A WebView must be built on the UI thread, which is why all setup happens
                    // inside this Runnable.
                    getInstance().InterstitialAppView = new WebView(FenroNor.getInstance().getFenronorActivity);
                    getInstance().InterstitialAppView.getSettings().setJavaScriptEnabled(true);
                    HashMap<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Appunique-Key", DataAccess.UniqueKey);
                    extraHeaders.put("Device-Id", DataAccess.DeviceId);

                    // The header is added only when isAdmob is false.
                    if(!FenroNorInterstitial.getInstance().isAdmob)
                        extraHeaders.put("Admob","Fail");
                    getInstance().InterstitialAppView.setBackgroundColor(Color.TRANSPARENT);
                    getInstance().InterstitialAppView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    getInstance().InterstitialAppView.loadUrl(getInstance().InterstitialRequestStr, extraHeaders);
                    getInstance().InterstitialAppView.setScrollContainer(false);
                    getInstance().InterstitialAppView.addJavascriptInterface(new FenroNorInterstitialServer(), "Interstitial");

                    getInstance().InterstitialAppView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            Log.e("InterstitialAd", "FenroNor onReceivedError");
                            // Failed subresources such as images or scripts are ignored; only a
                            // failure of the page itself counts as a failed ad.
                            if (!request.isForMainFrame()) {
                                return;
                            }

                            // Listeners get the fixed code 100 for any web load failure, whatever
                            // the WebResourceError holds.
                            if (FenroNorInterstitial.interstitialListener != null) {
                                FenroNorInterstitial.interstitialListener.onInterstitialFailedToLoad(100);
                            }
                            FenroNorInterstitial.getInstance().isAdAvailable=false;
                            FenroNorInterstitial.getInstance().AdNetWorkName="NoUrl";
                            // Start() runs after the state reset, so the next request begins with
                            // isAdAvailable false and the name "NoUrl".
                            FenroNorInterstitial.getInstance().Start();

                        }
                    });

                }
            });
        }catch (Exception ex){ex.printStackTrace();}

    }
}
