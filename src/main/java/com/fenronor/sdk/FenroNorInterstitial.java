/*
 * Keeps the interstitial state the SDK shares: the host's listener, whether an ad is ready and
 * which network filled it. Start moves to the next configured network and hands its value to the
 * AdMob or web side, the web page's load callback sets AdNetWorkName and isAdAvailable, and Show
 * routes by that name.
 */
package com.fenronor.sdk;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class FenroNorInterstitial {
    public static FenroNorInterstitial fenroNorInterstitial;
    public static FenroNorInterstitialListener interstitialListener;

    public static boolean isLoaded() {
        return getInstance().isAdAvailable;
    }

    public boolean isAdAvailable=false;
    /**
     * Starts at -1 so the first Start lands on index 0; with two networks it goes 0, 1, 0, 1.
     */
    public int RequestCount=-1;
    public JSONArray InterstitialValueArray;
    public JSONArray InterstitialKeyArray;
    /**
     * NoUrl means no filled ad, so Show does nothing.
     */
    public String AdNetWorkName="NoUrl";

    public boolean isAdmob=false;

    public static FenroNorInterstitial getInstance()
    {
        if(fenroNorInterstitial == null)

            fenroNorInterstitial = new FenroNorInterstitial();
        return fenroNorInterstitial;
    }

    /**
     * Does not check isAdAvailable itself; the example host calls isLoaded first.
     */
    public static void Show(){
        if(getInstance().AdNetWorkName.matches("FenroNor")) {
            FenroNorInterstitialAdView.getInstance().FenroNorInterstitialShow();
        }
        else if(getInstance().AdNetWorkName.matches("AdMob")) {
            FenroNorInterstitialAdmob.getInstance().AdMobInterstitialShow();
        }
    }

    public void Start(){

            if (getInstance().InterstitialValueArray != null && getInstance().InterstitialKeyArray != null) {
                try {

                    // Rotate through the configured ad networks
                    getInstance().RequestCount++;
                    if (getInstance().RequestCount == getInstance().InterstitialKeyArray.length()) {
                        getInstance().RequestCount = 0;
                    }

                    // A key that is neither AdMob nor FenroNor requests nothing.
                    if (getInstance().InterstitialKeyArray.getString(getInstance().RequestCount).matches("AdMob")) {
                        FenroNorInterstitialAdmob.getInstance().AdMobInterstitialRequest(getInstance().InterstitialValueArray.getString(getInstance().RequestCount));
                    }
                    if (getInstance().InterstitialKeyArray.getString(getInstance().RequestCount).matches("FenroNor")) {
                        FenroNorInterstitialAdView.getInstance().InterstitialRequestStr = getInstance().InterstitialValueArray.getString(getInstance().RequestCount);
                        FenroNorInterstitialAdView.getInstance().createInterstitial();
                    }

                } catch (JSONException e) {
                    Log.e("MYAPP", "unexpected JSON exception", e);
                }
            }

    }

}
