package net.quadelor.spinningtop;

/**
 * Runs 4400 ms after a "timeup" URL, when the long toast (about 3.5 s) has ended, and calls show()
 * on the game's interstitialAd.
 */
class TimeUpTask implements Runnable {

    final juego.GameUrlClient urlClient;
    TimeUpTask(final juego.GameUrlClient urlClient) {

        this.urlClient = urlClient;
    }

    @Override
    public void run() {

        urlClient.game.interstitialAd.show();
    }
}
