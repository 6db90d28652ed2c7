/*
 * Posted 100 ms after an "undo" URL; it calls show() on the game's interstitialAd.
 */
package net.quadelor.spinningtop;

class UndoAdTask implements Runnable {

    final juego.GameUrlClient urlClient;

    UndoAdTask(final juego.GameUrlClient urlClient) {

        this.urlClient = urlClient;
    }

    @Override
    public void run() {

        urlClient.game.interstitialAd.show();
    }
}
