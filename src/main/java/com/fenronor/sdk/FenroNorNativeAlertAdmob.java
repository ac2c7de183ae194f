/*
 * Requests an AdMob unified native ad for the alert slot and builds the view that
 * FenroNorNativeAlert.Show places in its dialog. On success it inflates alert_adview, binds the
 * headline, icon and call-to-action, and wires the close icon to dismiss the shared dialog. On
 * failure it clears the alert state and calls loadAlertAd to move to the next network in rotation.
 * All loader setup runs on the UI thread of FenroNor's stored activity.
 */
package com.fenronor.sdk;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class FenroNorNativeAlertAdmob {

    public static FenroNorNativeAlertAdmob fenroNorNativeAlertAdmob;

    /**
     * The previous ad is destroyed before this field is replaced, so only one native ad is kept.
     */
    public UnifiedNativeAd AlertNativeAd;
      /**
       * A new layout is inflated on each successful load; Show detaches it from any old parent
       * before reuse.
       */
      public View AlertNativeView;

    public static FenroNorNativeAlertAdmob getInstance() {
        if (fenroNorNativeAlertAdmob == null)

            fenroNorNativeAlertAdmob = new FenroNorNativeAlertAdmob();
        return fenroNorNativeAlertAdmob;
    }
    public void AdmobAlertNativeRequest(final String AlertnativeAdUnit){

        Log.e("AdmobAlertNativeRequest",AlertnativeAdUnit);

        FenroNor.getInstance().getFenronorActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AdLoader.Builder builder = new AdLoader.Builder(FenroNor.getInstance().getFenronorActivity, AlertnativeAdUnit);
                builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        // The flags are set before the view is built, so isLoaded() is already
                        // true while inflation and binding run.
                        FenroNorNativeAlert.getInstance().isAdmob=true;
                        FenroNorNativeAlert.getInstance().isAdAvailable=true;
                        FenroNorNativeAlert.getInstance().AdNetWorkName="AdMob";

                        if (getInstance().AlertNativeAd != null) {
                            getInstance().AlertNativeAd.destroy();
                        }
                        getInstance().AlertNativeAd = unifiedNativeAd;

                        getInstance().AlertNativeView = FenroNor.getInstance().getFenronorActivity.getLayoutInflater().inflate(R.layout.alert_adview, null);
                        UnifiedNativeAdView adView = getInstance().AlertNativeView.findViewById(R.id.AlertAd_unifiedView);
                        populateUnifiedNativeAdView(unifiedNativeAd, adView);

                        ImageView close = getInstance().AlertNativeView.findViewById(R.id.AlertAd_close);

                        // The close icon dismisses whichever dialog FenroNorNativeAlert holds at
                        // click time.
                        close.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (FenroNorNativeAlert.getInstance().nativeDialog.isShowing()) {
                                    FenroNorNativeAlert.getInstance().nativeDialog.dismiss();
                                }
                            }
                        });

                    }
                });
                // Video ads start muted, and the AdChoices badge goes in the top-left corner.
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT).build();

                builder.withNativeAdOptions(adOptions);

                AdLoader adLoader = builder.withAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        FenroNorNativeAlert.getInstance().isAdAvailable=false;
                        FenroNorNativeAlert.getInstance().isAdmob=false;
                        FenroNorNativeAlert.getInstance().AdNetWorkName="NO";
                        FenroNorNativeAlert.getInstance().loadAlertAd();
                        Log.e("FenroNor","AlertAd FailToLoad");
                    }
                }).build();
                adLoader.loadAd(new AdRequest.Builder().build());

            }
        });

    }

    /**
     * Registers the layout's views with the ad, then fills them; setNativeAd comes last so AdMob
     * can track the views already assigned.
     */
    public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setIconView(adView.findViewById(R.id.AlertAd_App_icon));
        adView.setHeadlineView(adView.findViewById(R.id.AlertAd_headline));
        adView.setCallToActionView(adView.findViewById(R.id.AlertAd_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout, unlike the icon below, which uses
            // GONE and gives up its space.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);

    }
}
