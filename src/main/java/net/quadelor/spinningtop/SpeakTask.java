/*
 * Vibrates for one second, then creates a fresh TextToSpeech on the game; the text is spoken only
 * once SpeechInitListener sees the engine ready.
 */
package net.quadelor.spinningtop;

import android.speech.tts.TextToSpeech;

class SpeakTask implements Runnable {
    final juego.GameUrlClient urlClient;
    final String text;

    SpeakTask(final juego.GameUrlClient urlClient, final String text) {
        this.urlClient = urlClient;
        this.text = text;
    }

    @Override
    public void run() {

        urlClient.game.vibrate2(1000);

        // The engine is stored in game.tts because the init listener reads it back from there.
        urlClient.game.tts = new TextToSpeech(urlClient.game.getApplicationContext(),
                new SpeechInitListener(this));
    }
}
