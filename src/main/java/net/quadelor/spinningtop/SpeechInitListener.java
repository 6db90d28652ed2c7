/*
 * Callback for the TextToSpeech engine that SpeakTask creates. Once initialization reports
 * anything but ERROR, it sets English and normal pitch, then speaks the task's text, replacing
 * anything still queued.
 */
package net.quadelor.spinningtop;

import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

class SpeechInitListener implements TextToSpeech.OnInitListener {

    final SpeakTask task;

    SpeechInitListener(final SpeakTask task) {

        this.task = task;
    }

    @Override
    public void onInit(int status) {
        // On ERROR, nothing is configured or spoken.
        if (status != TextToSpeech.ERROR) {
            task.urlClient.game.tts.setLanguage(Locale.ENGLISH);
            task.urlClient.game.tts.setPitch(1.0f);
            // API 21 added the four-argument speak; older versions use the three-argument form.
            // QUEUE_FLUSH drops anything still queued.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                task.urlClient.game.tts.speak(task.text, TextToSpeech.QUEUE_FLUSH, null, null);
            }
            else {
                task.urlClient.game.tts.speak(task.text, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }
}
