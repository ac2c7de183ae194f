/*
 * JavaScript bridge exposed as "Alert" in the web alert's WebView, through which the ad page
 * reports its result back to FenroNorNativeAlert. Android calls these methods on a WebView
 * background thread, not the UI thread.
 */
package com.fenronor.sdk;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class FenroNorNativeAlertServer {

    @JavascriptInterface
    public void onAlertAdLoaded() {
        Log.e("onAlertAdLoaded" ,"onAlertAdLoaded");

        // Only this callback marks a web alert as ready, which lets Show display the FenroNor
        // view.
        FenroNorNativeAlert.getInstance().AdNetWorkName="FenroNor";
        FenroNorNativeAlert.getInstance().isAdAvailable=true;

    }

    /**
     * loadAlertAd runs first and the name is set to "NO" after it; the parameters are not used.
     */
    @JavascriptInterface
    public void onAlertAdFailedToLoad(String AdLocation,int statusCode) {
        Log.e("onAlertAdFailedToLoad"," AdFailedToLoad");

        FenroNorNativeAlert.getInstance().loadAlertAd();
        FenroNorNativeAlert.getInstance().AdNetWorkName="NO";
    }


    @JavascriptInterface
    public void onAlertAdClicked(String url) {
        Log.e("onAlertAdClicked" ,"onAlertAdClicked");

        // The URL comes from the page and is opened in whatever activity can show a browsable VIEW
        // intent.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        FenroNor.getInstance().getFenronorActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void onAlertAdClosed() {
        Log.e("onAlertAdClose" ,"onAlertAdClose");

        // Dismisses the shared dialog only if it is currently showing.
        if(FenroNorNativeAlert.getInstance().nativeDialog.isShowing()) {
            FenroNorNativeAlert.getInstance().nativeDialog.dismiss();
        }
     }
}
