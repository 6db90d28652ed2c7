package net.quadelor.spinningtop;

import android.content.Intent;

/**
 * Posted 100 ms after a "restart" URL. It relaunches juego with its launching intent, then calls
 * show() on interstitialAd of the instance that is finishing.
 */
class ReloadTask implements Runnable {

    final juego.GameUrlClient urlClient;

    ReloadTask(final juego.GameUrlClient urlClient) {

        this.urlClient = urlClient;
    }

    @Override
    public void run() {

        Intent intent = urlClient.game.getIntent();
        urlClient.game.finish();
        urlClient.game.startActivity(intent);

        urlClient.game.interstitialAd.show();
    }
}
