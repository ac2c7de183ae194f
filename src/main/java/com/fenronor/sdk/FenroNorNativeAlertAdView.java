/*
 * Builds the web-based native alert ad: createAlertView creates a WebView on the UI thread and
 * loads the given URL with app-key and device-id headers. FenroNorNativeAlertServer is exposed to
 * the page as "Alert", and through it the page reports loaded, failed, clicked and closed events.
 * FenroNorNativeAlert.Show later places AlertAppView in a dialog.
 */
package com.fenronor.sdk;

import android.graphics.Color;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

public class FenroNorNativeAlertAdView {

    public static FenroNorNativeAlertAdView fenroNorNativeAlertAdView;

    /**
     * Read directly by FenroNorNativeAlert.Show, so it must be the view from the latest
     * createAlertView call.
     */
    public WebView AlertAppView;

    public static FenroNorNativeAlertAdView getInstance() {
        if (fenroNorNativeAlertAdView == null)

            fenroNorNativeAlertAdView = new FenroNorNativeAlertAdView();
        return fenroNorNativeAlertAdView;
    }

    /**
     * The URL comes from AlertValueArray in FenroNorNativeAlert.loadAlertAd and is final for use
     * inside the Runnable.
     */
    public void createAlertView(final String urlStr)
    {
        Log.e("createAlertView" , urlStr);
        if(getInstance().AlertAppView!=null){
            AlertAppView=null;
        }

        try {
            FenroNor.getInstance().getFenronorActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getInstance().AlertAppView = new WebView(FenroNor.getInstance().getFenronorActivity);
                    getInstance().AlertAppView.getSettings().setJavaScriptEnabled(true);
                    HashMap<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Appunique-Key", DataAccess.UniqueKey);
                    extraHeaders.put("Device-Id", DataAccess.DeviceId);

                    // The "Admob: Fail" header is sent only when FenroNorNativeAlert.isAdmob is
                    // false.
                    if(!FenroNorNativeAlert.getInstance().isAdmob){
                        extraHeaders.put("Admob","Fail");
                    }

                    getInstance().AlertAppView.setBackgroundColor(Color.TRANSPARENT);
                    getInstance().AlertAppView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    getInstance().AlertAppView.loadUrl(urlStr, extraHeaders);
                    getInstance().AlertAppView.setScrollContainer(false);
                    // The page signals its own results through the "Alert" object; this class does
                    // not set the available flag itself.
                    getInstance().AlertAppView.addJavascriptInterface(new FenroNorNativeAlertServer(), "Alert");

                    getInstance().AlertAppView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            Log.e("FenroNor Alert", "FenroNor onReceivedError");
                        }
                    });
                }
            });
        }catch (Exception ex){ex.printStackTrace();}
    }
}
