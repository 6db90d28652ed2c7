// Stand-in for the ads SDK's interstitial listener, which no registry here serves; see
// InterstitialAd.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when a shown ad is closed. */
    public void onAdClosed() {
    }
}
