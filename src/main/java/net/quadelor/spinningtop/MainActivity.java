/*
 * Launch screen: requests an interstitial ad, shows the intro page in a full-screen WebView with
 * JavaScript on, and switches to the juego activity when the page navigates to an intent: URL that
 * contains juego. Other intent: URLs are ignored, and all other URLs load in the same view. When
 * an ad is closed, MainAdListener calls requestAd() so that another one starts loading.
 */
package net.quadelor.spinningtop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {

    InterstitialAd interstitialAd;
    final Handler handler = new Handler();

    /**
     * Builds a request and starts loading it; called once from onCreate and again by
     * MainAdListener after each close.
     */
    final void requestAd() {
        //you can use your test device/emulator here
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    public void onBeforeExit() {

    }

    private class  MainUrlClient extends WebViewClient
    {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Lowercasing lets the intent: prefix and the juego keyword match in any letter case.
            if (url.toLowerCase().startsWith("intent:")) {

                try {
                        if (url.toLowerCase().contains("juego")) { //empieza
                            // Drops every pending callback and message on handler before the
                            // activity finishes.
                            handler.removeCallbacksAndMessages(null);
                            onBeforeExit();
                            finish();
                            startActivity(new Intent(getBaseContext(),juego.class));
                        }
                } catch (Exception e) {

                    // A failure is logged and swallowed; the method still returns true.
                    Log.d("JSLogs", "Webview Error:"+e.getMessage());
                }
            } else {
                view.loadUrl(url);
            }

            // Returning true keeps the WebView from loading the URL itself, so an unmatched
            // intent: URL does nothing.
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        interstitialAd = new InterstitialAd(this);

        /*** replace the ad unit id here with your admob's interstitial ad unit id ***/
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The listener is set before the first request, so closing any ad starts loading the next
        // one.
        interstitialAd.setAdListener(new MainAdListener(this));
        //begin loading your interstitial
        requestAd();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final WebView mainWebView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

        mainWebView.setLayoutParams(params);
        mainWebView.setWebViewClient(new MainUrlClient());
       final WebSettings webSettings = mainWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        layout.addView(mainWebView);
        setContentView(layout);
        //load the intro page after half a second, on a Handler of its own
        new Handler().postDelayed(new IntroPageLoader(this, mainWebView), 500);
    }
}
