// Stand-in for the ads SDK's ad request and its builder, which no registry here serves; see
// InterstitialAd.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /** Adds a test device; the stand-in has no ad to show on one, so it keeps none. */
        public Builder addTestDevice(final String device) {
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
