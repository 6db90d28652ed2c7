package net.quadelor.spinningtop;

import android.speech.tts.TextToSpeech;

/**
 * Vibrates for one second and then creates a new TextToSpeech; the speaking happens later, in
 * SpeechInitListener. The text may be empty.
 */
class SpeakTask implements Runnable {
    final net.quadelor.spinningtop.juego.GameUrlClient urlClient;
    final String text;

    SpeakTask(final net.quadelor.spinningtop.juego.GameUrlClient urlClient, final String t) {
        this.urlClient = urlClient;
        this.text = t;
    }

    @Override
    public void run() {

        urlClient.game.vibrate2(1000);

        urlClient.game.tts = new TextToSpeech(urlClient.game.getApplicationContext(),
                new SpeechInitListener(this));
    }
}
