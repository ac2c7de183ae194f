/*
 * Starts the SDK: init keeps the host activity for later UI work, stores the app key and
 * ANDROID_ID in DataAccess, and copies each ad kind's network names and values into the alert and
 * interstitial singletons as index-matched arrays, which must be in place before the two load
 * calls at the end.
 */
package com.fenronor.sdk;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class FenroNor {
    public static FenroNor fenroNorInstance;

    public Activity getFenronorActivity;
    public int getAdsActivity;

    /**
     * Created on first call; later calls return the same instance.
     */
    public static FenroNor getInstance()
    {
        if(fenroNorInstance == null)

            fenroNorInstance = new FenroNor();
        return fenroNorInstance;
    }

    public void init(Activity activity, String appUniqueKey, JSONObject adNetworks)
    {
        getFenronorActivity = activity;
        DataAccess.UniqueKey = appUniqueKey;
        DataAccess.DeviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            // Each kind's networks, in rotation order, and their ad unit ids or page urls
            JSONObject alert = adNetworks.optJSONObject("Alert");
            if (alert != null) {
                FenroNorNativeAlert.getInstance().AlertKeyArray = alert.names();
                // An empty kind object gives null names(), so both of its arrays stay null.
                FenroNorNativeAlert.getInstance().AlertValueArray = alert.toJSONArray(alert.names());
            }
            JSONObject interstitial = adNetworks.optJSONObject("Interstitial");
            if (interstitial != null) {
                FenroNorInterstitial.getInstance().InterstitialKeyArray = interstitial.names();
                FenroNorInterstitial.getInstance().InterstitialValueArray = interstitial.toJSONArray(interstitial.names());
            }
        } catch (JSONException e) {
            Log.e("MYAPP", "unexpected JSON exception", e);
        }

        FenroNorNativeAlert.getInstance().loadAlertAd();
        FenroNorInterstitial.getInstance().Start();
    }
}
