/*
 * Interstitial events the host hears through FenroNorInterstitial.interstitialListener.
 */
package com.fenronor.sdk;

public interface FenroNorInterstitialListener {
    void onInterstitialAdLoaded();

    void onInterstitialFailedToLoad(int errorCode);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();
}
