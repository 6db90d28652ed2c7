package net.quadelor.spinningtop;

import com.google.android.gms.ads.AdListener;

class JuegoAdListener extends AdListener {

    final juego activity;

    JuegoAdListener(final juego activity) {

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
