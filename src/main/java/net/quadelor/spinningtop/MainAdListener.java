package net.quadelor.spinningtop;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {

    final MainActivity activity;

    MainAdListener(final MainActivity activity) {

        this.activity = activity;
    }

    /**
     * Each call to onAdClosed() sends a fresh request through the activity's requestAd().
     */
    @Override
    public void onAdClosed() {
        //request a new ad
        activity.requestAd();
    }
}
