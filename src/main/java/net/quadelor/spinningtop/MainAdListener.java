package net.quadelor.spinningtop;

class MainAdListener extends com.google.android.gms.ads.a_2 {

    final MainActivity activity;

    MainAdListener(final MainActivity activity) {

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
