/*
 * Runnable that loads the bundled intro.htm asset into the given WebView; MainActivity posts it
 * 500 ms after building its view.
 */
package net.quadelor.spinningtop;

import android.webkit.WebView;

class IntroPageLoader implements Runnable {

    final MainActivity activity;
    final WebView webView;

    IntroPageLoader(MainActivity activity, WebView webView) {

        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.loadUrl("file:///android_asset/intro.htm");
    }
}
