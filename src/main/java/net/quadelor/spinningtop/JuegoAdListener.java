package net.quadelor.spinningtop;

class JuegoAdListener extends com.google.android.gms.ads.a_2 {

    final juego activity;

    JuegoAdListener(final juego activity) {

        this.activity = activity;
    }

    /**
     * Each call to a() sends a fresh request through the activity's requestAd().
     */
    @Override
    public void a() {
        //request a new ad
        activity.requestAd();
    }
}
