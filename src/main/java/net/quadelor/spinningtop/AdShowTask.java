package net.quadelor.spinningtop;

/**
 * Posted 100 ms after an "ad1" URL; it calls show() on the game's interstitialAd.
 */
class AdShowTask implements Runnable {
  
  final juego.GameUrlClient urlClient;
  AdShowTask(final juego.GameUrlClient urlClient) {
    
    this.urlClient = urlClient;
  }
  
  @Override
  public void run() {
          urlClient.game.interstitialAd.show();
  }
}
