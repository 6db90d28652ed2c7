/*
 * Robolectric tests for MainActivity, the start screen. Each test builds the activity, finds its
 * WebView and feeds links straight to the client's shouldOverrideUrlLoading, as JuegoTest does.
 * The tests check the delayed load of the intro page, how the game link and other URLs are
 * handled, that the bundled pages contain the links the app reacts to, and that closing an ad
 * brings a new one.
 */
package net.quadelor.spinningtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private WebView webView;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        webView = (WebView) layout.getChildAt(0);
    }

    private boolean navigate(String url) {
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void loadsTheIntroPageAfterHalfASecond() {
        // Nothing loads during setup; the intro page appears once 500 ms of looper time have
        // passed.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("file:///android_asset/intro.htm", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void playLinkFinishesAndStartsTheGame() {
        assertTrue(navigate("intent:juego"));
        // The game link both finishes this activity and starts juego.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(juego.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherUrls() {
        // an ordinary link loads in the same view
        assertTrue(navigate("https://example.org/"));
        assertEquals("https://example.org/", shadowOf(webView).getLastLoadedUrl());
        // an intent: URL without "juego" is consumed and starts nothing
        assertTrue(navigate("INTENT:?pal=hola"));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pagesSignalTheApp() throws Exception {
        // These strings tie the pages to the links handled in code: the intro's play link, the
        // game's per-face phrases (the same ones JuegoTest expects for faces 1 to 6), and its
        // vibralo and begin links.
        assertTrue(asset("intro.htm").contains("href=\"intent:juego\""));
        String game = asset("index.htm");
        assertTrue(game.contains("[\"Take one\", \"All must Put\", \"Take two\", \"Put one\", \"Take all\", \"Put two\"]"));
        assertTrue(game.contains("\"intent:vibralo:\" + n"));
        assertTrue(game.contains("href=\"intent:begin\""));
    }

    private String asset(String name) throws Exception {
        // try-with-resources closes the asset stream, and the whole file is read and decoded as
        // UTF-8.
        try (InputStream in = activity.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void closedAdHasANewOneRequested() {
        assertTrue(activity.interstitialAd.isLoaded());
        activity.interstitialAd.show();
        // No ad was shown during setup here, so this single entry is the show just made; being
        // loaded again after show cleared the flag means the close listener asked for a new ad.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        assertTrue(activity.interstitialAd.isLoaded());
    }
}
