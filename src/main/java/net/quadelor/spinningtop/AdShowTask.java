package net.quadelor.spinningtop;

/**
 * Posted 100 ms after an "ad1" URL; it calls show() on the game's interstitialAd.
 */
class AdShowTask implements Runnable {
  
  final net.quadelor.spinningtop.juego.GameUrlClient urlClient;
  AdShowTask(final net.quadelor.spinningtop.juego.GameUrlClient urlClient) {
    
    this.urlClient = urlClient;
  }
  
  @Override
  public void run() {
          urlClient.game.interstitialAd.show();
  }
}
