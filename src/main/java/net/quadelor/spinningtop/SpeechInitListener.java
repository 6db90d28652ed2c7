package net.quadelor.spinningtop;

import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks the task's text once the TextToSpeech engine created by SpeakTask is ready.
 */
class SpeechInitListener implements TextToSpeech.OnInitListener {

    final SpeakTask task;

    SpeechInitListener(final SpeakTask task) {

        this.task = task;
    }

    @Override
    public void onInit(int status) {
        // Every status other than ERROR counts as success.
        if (status != TextToSpeech.ERROR) {
            Locale loc = new Locale("en");
            task.urlClient.game.tts.setLanguage(loc);
            String speech = task.text;
            task.urlClient.game.tts.setPitch((float) 1.0);
            // API 21 added the four-argument speak; older versions use the three-argument form.
            // Queue mode 0 is QUEUE_FLUSH, which drops anything still queued.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                task.urlClient.game.tts.speak(speech, 0, null, null);
            }
            else {
                task.urlClient.game.tts.speak(speech, 0, null);
            }
        }
    }
}
