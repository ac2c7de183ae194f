/*
 * Holds the shared state for the native alert ad and shows it in a centred, transparent Dialog.
 * loadAlertAd walks AlertKeyArray in turn and sends each entry's value from AlertValueArray to the
 * matching loader, either AdMob native or the web view. Loaders and the JavaScript bridge write
 * isAdAvailable, isAdmob and AdNetWorkName back here, and a failed load calls loadAlertAd again to
 * try the next network. Show uses AdNetWorkName to decide which prepared view to put in the
 * dialog.
 */
package com.fenronor.sdk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.json.JSONArray;
import org.json.JSONException;

public class FenroNorNativeAlert {
    public static FenroNorNativeAlert fenroNorNativeAlert;

    /**
     * Only reports the flag; it does not check which network supplied the ad.
     */
    public static boolean isLoaded() {
        return getInstance().isAdAvailable;
    }

    public boolean isAdAvailable=false;
    /**
     * Starts at -1 so the first loadAlertAd increments it to index 0.
     */
    public int RequestCount=-1;
    /**
     * Values pair with AlertKeyArray by index: the key names the network and the value at the same
     * index is its URL or ad unit.
     */
    public JSONArray AlertValueArray;
    public JSONArray AlertKeyArray;
    /**
     * Holds "NoUrl" at first, "FenroNor" or "AdMob" after a load, and "NO" after a failure; Show
     * acts only on the two network names.
     */
    public String AdNetWorkName="NoUrl";

    public boolean isAdmob=false;

    /**
     * Only one dialog is kept; each Show dismisses the old one before making a new one.
     */
    public Dialog nativeDialog=null;

    public static FenroNorNativeAlert getInstance()
    {
        if(fenroNorNativeAlert == null)

            fenroNorNativeAlert = new FenroNorNativeAlert();
        return fenroNorNativeAlert;
    }

    public static void Show(){


       // String.matches tests the whole string as a regex; these names hold no regex characters,
       // so it acts as an exact comparison, and any other name makes Show do nothing.
       if(getInstance().AdNetWorkName.matches("FenroNor")) {
           try {
               FenroNor.getInstance().getFenronorActivity.runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       // The availability check runs again on the UI thread, and a finishing
                       // activity is skipped because a dialog cannot be shown on it.
                       if (!FenroNor.getInstance().getFenronorActivity.isFinishing() && getInstance().isAdAvailable) {
                           ViewGroup parent = (ViewGroup) FenroNorNativeAlertAdView.getInstance().AlertAppView.getParent();
                           // The same view object is reused on each Show; Android does not allow a
                           // view that still has a parent to be added elsewhere, so it is detached
                           // from its previous container first.
                           if (parent != null) {
                               parent.removeAllViews();
                           }
                           if (getInstance().nativeDialog != null) {
                               getInstance().nativeDialog.dismiss();
                           }
                           getInstance().nativeDialog = new Dialog(FenroNor.getInstance().getFenronorActivity, R.style.Theme_Dialog);
                           getInstance().nativeDialog.setContentView(FenroNorNativeAlertAdView.getInstance().AlertAppView);
                           getInstance().nativeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                               @Override
                               public void onCancel(DialogInterface dialog) {
                               }
                           });

                           WindowManager.LayoutParams lp = getInstance().nativeDialog.getWindow().getAttributes();
                           lp.gravity = Gravity.CENTER;
                           getInstance().nativeDialog.getWindow().setAttributes(lp);
                           getInstance().nativeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                           getInstance().nativeDialog.show();
                       }
                   }
               });
           } catch (Exception ex) {
               ex.printStackTrace();
           }
       }
        else if(getInstance().AdNetWorkName.matches("AdMob")) {

           try {
               FenroNor.getInstance().getFenronorActivity.runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       if (!FenroNor.getInstance().getFenronorActivity.isFinishing() && getInstance().isAdAvailable) {

                           ViewGroup parent = (ViewGroup) FenroNorNativeAlertAdmob.getInstance().AlertNativeView.getParent();
                           if (parent != null) {
                               parent.removeAllViews();
                           }
                           if (getInstance().nativeDialog != null) {
                               getInstance().nativeDialog.dismiss();
                           }
                           getInstance().nativeDialog = new Dialog(FenroNor.getInstance().getFenronorActivity, R.style.Theme_Dialog);
                           getInstance().nativeDialog.setContentView(FenroNorNativeAlertAdmob.getInstance().AlertNativeView);
                           getInstance().nativeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                               @Override
                               public void onCancel(DialogInterface dialog) {
                               }
                           });

                           WindowManager.LayoutParams lp = getInstance().nativeDialog.getWindow().getAttributes();
                           lp.gravity = Gravity.CENTER;
                           getInstance().nativeDialog.getWindow().setAttributes(lp);
                           getInstance().nativeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                           getInstance().nativeDialog.show();
                       }
                   }
               });

           } catch (Exception ex) {
               ex.printStackTrace();
           }
       }
    }

    /**
     * Round-robin step, for example with keys ["AdMob","FenroNor"]: the count goes -1 to 0
     * (AdMob), then 1 (FenroNor), then 2, which equals the length and wraps to 0. Nothing happens
     * while either array is null.
     */
    public void loadAlertAd(){

            if (getInstance().AlertValueArray != null && getInstance().AlertKeyArray != null) {
                try {

                    // Rotate through the configured ad networks
                    getInstance().RequestCount++;
                    if (getInstance().RequestCount == getInstance().AlertKeyArray.length()) {
                        getInstance().RequestCount = 0;
                    }

                    // A key that is neither "AdMob" nor "FenroNor" starts no request, and the
                    // rotation then stops until loadAlertAd is called again.
                    if (getInstance().AlertKeyArray.getString(getInstance().RequestCount).matches("AdMob")) {
                        FenroNorNativeAlertAdmob.getInstance().AdmobAlertNativeRequest(getInstance().AlertValueArray.getString(getInstance().RequestCount));
                    }
                    if (getInstance().AlertKeyArray.getString(getInstance().RequestCount).matches("FenroNor")) {
                        FenroNorNativeAlertAdView.getInstance().createAlertView(getInstance().AlertValueArray.getString(getInstance().RequestCount));
                    }

                } catch (JSONException e) {
                    Log.e("MYAPP", "unexpected JSON exception", e);
                }
            }

    }

}
