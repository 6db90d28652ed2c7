/*
 * Runnable that loads the bundled index.htm asset into the given WebView; juego posts it 500 ms
 * after building its view.
 */
package net.quadelor.spinningtop;

import android.webkit.WebView;

class IndexPageLoader implements Runnable {

    final juego activity;
    final WebView webView;

    IndexPageLoader(final juego activity, final WebView webView) {

        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.loadUrl("file:///android_asset/index.htm");
    }
}
