// Stand-in for the Google Mobile Ads library (not served by our registries): an ad request, with nothing to set.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    // An ad unit id that is empty or null makes an invalid request; the stand-in reaches no ad server.
    static boolean isValid(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }
}
