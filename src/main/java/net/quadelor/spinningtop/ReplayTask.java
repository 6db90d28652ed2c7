/*
 * Restarts the game: shows a long toast, finishes the current juego, and starts a new one with the
 * same launching intent.
 */
package net.quadelor.spinningtop;

import android.content.Intent;
import android.widget.Toast;

class ReplayTask implements Runnable {
  
  final juego.GameUrlClient urlClient;
  ReplayTask(final juego.GameUrlClient urlClient) {
    
    this.urlClient = urlClient;
  }
  
  @Override
  public void run() {
    Toast.makeText(urlClient.game.getBaseContext(), "TH GAME HAS JUST STARTED AGAIN!!", Toast.LENGTH_LONG).show();
    // The launching intent is reused, so the new instance starts the way this one did.
    Intent intent = urlClient.game.getIntent();
    urlClient.game.finish();
    urlClient.game.startActivity(intent);
  }
}
