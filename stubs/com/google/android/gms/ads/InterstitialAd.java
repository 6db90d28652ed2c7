// Stand-in for the ads SDK's interstitial ad, which no registry here serves. It has no ad to
// display: a request makes it loaded at once; showing a loaded ad writes "shown" to the log under
// the tag "Ads", closes it at once and tells the listener; showing with nothing loaded does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(final Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void setAdListener(final AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void loadAd(final AdRequest request) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, if there is one. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("Ads", "shown " + adUnitId + " in " + context.getClass().getSimpleName());
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
