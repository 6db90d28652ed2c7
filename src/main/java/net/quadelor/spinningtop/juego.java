/*
 * Hosts the game page in a WebView and turns the page's intent: navigations into native effects:
 * sounds, toasts, a dialog, vibration with speech, interstitial ads and activity restarts.
 * GameUrlClient matches keywords in the lowercased URL, and several branches can fire for one URL.
 * Delayed work goes to the shared handler as small Runnable tasks, which reach back through the
 * client's game field to interstitialAd, tts and the activity. onCreate requests the first ad,
 * builds the WebView, posts IndexPageLoader and starts the spinning sound.
 */
package net.quadelor.spinningtop;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class juego extends AppCompatActivity {

    /**
     * Loaded by requestAd() at creation and again whenever an ad closes; the posted tasks call
     * show() on it.
     */
    InterstitialAd interstitialAd;
    private MediaPlayer splayer;
    /**
     * Shared by the bomba, timeup, circlewon, crosswon and empate sounds; each new sound
     * overwrites the reference, and every player releases itself when it completes.
     */
    private MediaPlayer wplayer;

    /**
     * Replaced by SpeakTask on each vibralo URL; SpeechInitListener reads it back once the engine
     * is ready.
     */
    TextToSpeech tts;
    /**
     * Created with the activity, so the delayed tasks posted from GameUrlClient run on the main
     * thread after the current call returns.
     */
    final Handler handler = new Handler();

    /**
     * Keeps game so the posted tasks, which hold only the client, can reach the activity's ad,
     * speech engine and lifecycle.
     */
    class GameUrlClient extends WebViewClient
    {
        //the activity this client belongs to, used by the delayed tasks
        final juego game = juego.this;

        private GameUrlClient() {}

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Only URLs that start with intent:, in any letter case, are treated as commands; all
            // other URLs are loaded into the view.
            if (url.toLowerCase().startsWith("intent:")) {

                try {

                        // Each keyword is tested on its own with contains, so a URL holding both
                        // ad1 and undo would post both tasks.
                        if (url.toLowerCase().contains("bomba")) {
                            wplayer = MediaPlayer.create(getBaseContext(),
                                    R.raw.bomba1);
                            wplayer.start();
                            wplayer.setOnCompletionListener(MediaPlayer::release);

                            // The ad is shown at once, while the explosion sound is still playing.
                            interstitialAd.show();
                        }

                    if (url.toLowerCase().contains("timeup")) {
                        wplayer = MediaPlayer.create(getBaseContext(),
                                R.raw.bomba1);
                        wplayer.start();
                        wplayer.setOnCompletionListener(MediaPlayer::release);
                        Toast.makeText(getBaseContext(), "PERDISTE PORQUE SE ACABO EL TIEMPO !! " +
                                "Tienes que encontrar todas las bombas en menos de 3 minutos", Toast.LENGTH_LONG).show();

                        handler.postDelayed(new TimeUpTask(this), 4400);
                    }

                    if (url.toLowerCase().contains("termino")) {
                        interstitialAd.show();

                        //replay
                        // ReplayTask restarts the activity 1200 ms after show() is called.
                        handler.postDelayed(new ReplayTask(this), 1200);
                    }

                    if (url.toLowerCase().contains("circlewon")) {
                        //circle won
                        wplayer = MediaPlayer.create(getBaseContext(),
                                R.raw.bomba1);
                        wplayer.start();
                        wplayer.setOnCompletionListener(MediaPlayer::release);
                    }

                    if (url.toLowerCase().contains("crosswon")) {
                        //cross won
                        wplayer = MediaPlayer.create(getBaseContext(),
                                R.raw.aplausos);
                        wplayer.start();
                        wplayer.setOnCompletionListener(MediaPlayer::release);
                    }

                    if (url.toLowerCase().contains("empate")) {
                        //equal
                        wplayer = MediaPlayer.create(getBaseContext(),
                                R.raw.empate);
                        wplayer.start();
                        wplayer.setOnCompletionListener(MediaPlayer::release);
                    }

                    if (url.toLowerCase().contains("begin")) { //empieza
                        // Starts MainActivity without finishing this one, then shows the ad.
                        startActivity(new Intent(getBaseContext(),MainActivity.class));

                        interstitialAd.show();
                    }

                    if (url.toLowerCase().contains("vibralo")) {
                        //vibrate and speak the phrase
                        String sentence = "";

                        // The checks run in order and later matches overwrite earlier ones:
                        // intent:vibralo:3 gives "Take two". With no digit match, the initial
                        // value goes to SpeakTask.
                        if (url.toLowerCase().contains("vibralo:1")) {
                            sentence = "Take one";
                        }

                        if (url.toLowerCase().contains("vibralo:2")) {
                            sentence = "All must Put";
                        }

                        if (url.toLowerCase().contains("vibralo:3")) {
                            sentence = "Take two";
                        }

                        if (url.toLowerCase().contains("vibralo:4")) {
                            sentence = "Put one";
                        }

                        if (url.toLowerCase().contains("vibralo:5")) {
                            sentence = "Take all";
                        }

                        if (url.toLowerCase().contains("vibralo:6")) {
                            sentence = "Put two";
                        }

                        // SpeakTask runs one second later; it vibrates, then speaks.
                        handler.postDelayed(new SpeakTask(this, sentence), 1000);
                    }

                    if (url.toLowerCase().contains("ad1")) {

                        // Even with a 100 ms delay, the task runs only after this method returns.
                        handler.postDelayed(new AdShowTask(this), 100);

                    }

                    if (url.toLowerCase().contains("undo")) {

                        handler.postDelayed(new UndoAdTask(this), 100);
                    }

                    if (url.toLowerCase().contains("restart")) {
                        // ReloadTask finishes this instance, starts a new one and shows the ad.
                        handler.postDelayed(new ReloadTask(this), 100);
                    }

                    if (url.toLowerCase().contains("reset")) {

                        // Calls the empty onBeforeExit hook; a reset URL has no other effect.
                        onBeforeExit();
                    }

                    if (url.toLowerCase().contains("sonidoyupi")) {
                        splayer = MediaPlayer.create(getBaseContext(),
                                R.raw.limpio3);
                        splayer.start();
                        splayer.setOnCompletionListener(MediaPlayer::release);
                    }

                    if (url.toLowerCase().contains("ganaste")) {

                        //play the spinning sound again
                        spinPlayer.start();

                        //webview ask for displaying a success message
                        String goodMsg = url.replace("intent:ganaste:","");
                        // replace matches case-sensitively, so only an exact lowercase prefix is
                        // stripped: intent:ganaste:42 gives "FELICITACIONES GANASTE EN SOLO 42
                        // SEGUNDOS !! ".
                        String finalMsg = "FELICITACIONES GANASTE EN SOLO " + goodMsg + " SEGUNDOS !! ";
                        finalMsg += "Para volver a jugar presiona Arriba la Manita de GAMES.EXAMPLE ";
                        showMessage(finalMsg);
                    }
                } catch (Exception e) {

                    // An exception is logged under JSLogs and swallowed, and the branches after
                    // the failing one are skipped for this URL.
                    Log.d("JSLogs", "Webview Error:"+e.getMessage());
                }
            } else {
                view.loadUrl(url);
            }

            // Returning true stops the WebView from loading the URL itself; intent: URLs never
            // load, and other URLs were loaded above.
            return true;
        }

    }

    /**
     * Shows s in an AlertDialog with a single OK button that has no click listener.
     */
    private void showMessage(final String s) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);
        alertDialogBuilder.setMessage(s);
        alertDialogBuilder.setPositiveButton("OK",null);
        alertDialogBuilder.create().show();
    }

    /**
     * Created and started in onCreate; the ganaste branch restarts it.
     */
    private MediaPlayer spinPlayer;

    /**
     * Called from onCreate and by JuegoAdListener after each close, so a new ad starts loading
     * every time one is dismissed.
     */
    final void requestAd() {
        //add your own test device here
        //it could be the emulator or a phone
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Vibrates for pLong milliseconds through the system vibrator service; SpeakTask passes 1000.
     */
    public void vibrate2(int pLong){
        Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(pLong);
    }

    /**
     * Empty hook, called when a reset URL arrives.
     */
    public void onBeforeExit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        interstitialAd = new InterstitialAd(this);

        /*** replace the ad unit id here with your admob's interstitial ad unit id ***/
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The listener is attached before the first request, so every closed ad starts the next
        // load.
        interstitialAd.setAdListener(new JuegoAdListener(this));
        //begin loading your interstitial
        requestAd();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The layout is still empty here; the WebView added below appears because it joins the
        // same layout.
        setContentView(layout);

        /*************************
         * The webview
         ************************/
        final WebView mainWebView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

        mainWebView.setLayoutParams(params);
        // Every navigation from the page passes through GameUrlClient, which interprets the
        // intent: commands.
        mainWebView.setWebViewClient(new GameUrlClient());
        final WebSettings webSettings = mainWebView.getSettings();
        // The page's scripts need JavaScript; their intent: navigations are what reach
        // GameUrlClient.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        //load the html content after half a second
        new Handler().postDelayed(new IndexPageLoader(this, mainWebView), 500);

        layout.addView(mainWebView);

        // Starts the spinning sound as soon as the activity is created; the ganaste branch starts
        // the same player again.
        spinPlayer = MediaPlayer.create(getBaseContext(),
                R.raw.spinning);
        spinPlayer.start();

        // Checked right after requestAd(); show() runs only if isLoaded() already returns true at
        // this point.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
