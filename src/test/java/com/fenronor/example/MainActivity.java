package com.fenronor.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.fenronor.sdk.FenroNor;
import com.fenronor.sdk.FenroNorInterstitial;
import com.fenronor.sdk.FenroNorInterstitialListener;
import com.fenronor.sdk.FenroNorNativeAlert;

import org.json.JSONException;
import org.json.JSONObject;

// A host app: starts the SDK with its key and ad networks, hears the interstitial's news, shows the loaded ads.
public class MainActivity extends Activity implements FenroNorInterstitialListener {
    // The host's settings: each kind's networks in rotation order, with an AdMob ad unit id or an ad page url
    public static String AppUniqueKey = "example-app-key";
    /**
     * Android's JSONObject keeps key order, so here AdMob is tried first for both kinds.
     */
    public static String AdNetworks = "{"
            + "\"Alert\": {\"AdMob\": \"ca-app-pub-0000/alert\", \"FenroNor\": \"https://ads.example.com/alert\"},"
            + "\"Interstitial\": {\"AdMob\": \"ca-app-pub-0000/interstitial\", \"FenroNor\": \"https://ads.example.com/interstitial\"}}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init so no callback from the first requests is missed.
        FenroNorInterstitial.interstitialListener = this;
        try {
            FenroNor.getInstance().init(this, AppUniqueKey, new JSONObject(AdNetworks));
        } catch (JSONException e) {
            Log.e("Host", "bad ad networks", e);
        }
    }

    public void showAlert() {
        // Shows only after a reported load; otherwise nothing happens.
        if (FenroNorNativeAlert.isLoaded()) {
            FenroNorNativeAlert.Show();
        }
    }

    public void showInterstitial() {
        // Show would do nothing before a load anyway, since no network is named yet.
        if (FenroNorInterstitial.isLoaded()) {
            FenroNorInterstitial.Show();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
        Log.i("Host", "loaded");
    }

    @Override
    public void onInterstitialFailedToLoad(int errorCode) {
        Log.i("Host", "failed " + errorCode);
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.i("Host", "opened");
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.i("Host", "closed");
    }
}
