/*
 * Loads and shows AdMob interstitials for the SDK and reports the result into
 * FenroNorInterstitial's shared state. AdMobInterstitialRequest makes a new InterstitialAd on the
 * UI thread and sets listeners that update isAdmob, isAdAvailable and AdNetWorkName and forward
 * events to FenroNorInterstitial.interstitialListener. A failed load or a closed ad calls
 * FenroNorInterstitial.Start(), so another request follows without outside calls.
 * AdMobInterstitialShow displays the ad only once AdMob reports it as loaded.
 */
package com.fenronor.sdk;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Singleton wrapper; AdmobInterstitial holds the most recent ad, and every request replaces it.
 */
public class FenroNorInterstitialAdmob {

    public static FenroNorInterstitialAdmob fenroNorInterstitialAdmobInstance;
    public InterstitialAd AdmobInterstitial;

    public static FenroNorInterstitialAdmob getInstance()
    {
        if(fenroNorInterstitialAdmobInstance == null)

            fenroNorInterstitialAdmobInstance = new FenroNorInterstitialAdmob();
        return fenroNorInterstitialAdmobInstance;
    }

    /**
     * The ad unit id is final because the Runnable uses it after this method returns.
     */
    public void AdMobInterstitialRequest(final String AdMobADUnitId){
        Log.v("InterstitialAd" ,"Admob InterstitialAd Request");

        FenroNor.getInstance().getFenronorActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A new InterstitialAd is built per request, so a loaded but unshown ad is dropped
                // when the next request starts.
                getInstance().AdmobInterstitial = new InterstitialAd(FenroNor.getInstance().getFenronorActivity);
                getInstance().AdmobInterstitial.setAdUnitId(AdMobADUnitId);
                AdRequest adRequest = new AdRequest.Builder().build();
                getInstance().AdmobInterstitial.loadAd(adRequest);

                getInstance().AdmobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.e("InterstitialAd", "Admob InterstitialAd ADLoaded");
                        // isAdmob true makes the web ad views stop sending the "Admob: Fail"
                        // header on later requests.
                        FenroNorInterstitial.getInstance().isAdmob=true;
                        FenroNorInterstitial.getInstance().AdNetWorkName = "AdMob";
                        FenroNorInterstitial.getInstance().isAdAvailable=true;

                        if(FenroNorInterstitial.interstitialListener != null){
                            FenroNorInterstitial.interstitialListener.onInterstitialAdLoaded();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("InterstitialAd", "Admob InterstitialAd Failed");
                        FenroNorInterstitial.getInstance().isAdmob=false;
                         FenroNorInterstitial.getInstance().isAdAvailable=false;
                        FenroNorInterstitial.getInstance().AdNetWorkName="NoUrl";
                        FenroNorInterstitial.getInstance().Start();

                        if (FenroNorInterstitial.interstitialListener != null) {
                            FenroNorInterstitial.interstitialListener.onInterstitialFailedToLoad(errorCode);
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                        Log.e("InterstitialAd", "Admob InterstitialAd Show");
                        if (FenroNorInterstitial.interstitialListener != null) {
                            FenroNorInterstitial.interstitialListener.onInterstitialAdOpened();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        Log.e("InterstitialAd", "Admob InterstitialAd Closed");
                          FenroNorInterstitial.getInstance().AdNetWorkName="NoUrl";
                        FenroNorInterstitial.getInstance().Start();

                        if (FenroNorInterstitial.interstitialListener != null) {
                            FenroNorInterstitial.interstitialListener.onInterstitialAdClosed();
                        }
                    }
                });

            }
        });
    }

    /**
     * Does nothing if no request was made or the ad has not finished loading, so calling it early
     * is silent.
     */
    public void AdMobInterstitialShow() {
        FenroNor.getInstance().getFenronorActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getInstance().AdmobInterstitial != null) {
                    if(getInstance().AdmobInterstitial.isLoaded()) {
                        getInstance().AdmobInterstitial.show();
                        // The name is reset only after show() is called, so it no longer says
                        // "AdMob" once this ad has been shown.
                        FenroNorInterstitial.getInstance().AdNetWorkName = "NoUrl";
                    }
                }
            }
        });
    }

}
