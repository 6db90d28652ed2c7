/*
 * Robolectric tests that drive the juego activity through its page's link handler. Each test feeds
 * a URL to the WebView's client, advances the main looper's virtual clock, and checks the sounds,
 * ads, toasts, vibration, speech, dialogs and activity starts that follow. start() builds a fresh
 * activity before every test, so each test begins with one ad already counted and with the page
 * not yet loaded. Timing checks idle to one millisecond short of a delay and then one more, which
 * pins each delay exactly. The last test builds an AlertDialog directly and checks that its views
 * and listeners match the builder's calls.
 */
package net.quadelor.spinningtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JuegoTest {

    private juego game;
    private WebView webView;

    @Before
    public void start() {
        // each sound lasts one second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The media info provider is set first so that sounds loaded while the activity is set up
        // can find it; setup() takes the activity through creation to a resumed, visible state.
        game = Robolectric.buildActivity(juego.class).setup().get();
        // Assumes the layout's root is a ViewGroup whose first child is the WebView; any other
        // layout makes these casts fail.
        ViewGroup layout = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        webView = (WebView) layout.getChildAt(0);
    }

    /**
     * Calls the registered WebViewClient directly, as a page link would; true means the client
     * took the URL instead of letting the WebView load it.
     */
    private boolean navigate(String url) {
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due, so a task posted
     * with a delay of d ms has run after idle(d) but not after idle(d - 1).
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * InterstitialAd.show writes one entry under this tag for each ad it shows while one is
     * loaded, so the count is the number of ads shown during this test.
     */
    private static int adsShown() {
        return ShadowLog.getLogsForTag("Ads").size();
    }

    /** The sound that the player in the given field of juego is playing. */
    private int playing(String field) throws Exception {
        Field f = juego.class.getDeclaredField(field);
        f.setAccessible(true);
        MediaPlayer player = (MediaPlayer) f.get(game);
        assertTrue(player.isPlaying());
        return shadowOf(player).getSourceResId();
    }

    @Test
    public void startPlaysTheSpinShowsTheAdAndLoadsTheGamePage() throws Exception {
        assertEquals(R.raw.spinning, playing("spinPlayer"));
        assertEquals(1, adsShown());
        assertTrue(game.interstitialAd.isLoaded());
        // Null now but the asset URL after idle(500) shows that the page load is posted with a
        // half-second delay.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        idle(500);
        assertEquals("file:///android_asset/index.htm", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void soundsAndTheBombAd() throws Exception {
        assertTrue(navigate("intent:bomba"));
        assertEquals(R.raw.bomba1, playing("wplayer"));
        // The startup ad makes the count 1, so 2 means this link showed one ad at once; the later
        // links in this test show none.
        assertEquals(2, adsShown());
        navigate("intent:circlewon");
        assertEquals(R.raw.bomba1, playing("wplayer"));
        navigate("intent:crosswon");
        assertEquals(R.raw.aplausos, playing("wplayer"));
        navigate("intent:empate");
        assertEquals(R.raw.empate, playing("wplayer"));
        navigate("intent:sonidoyupi");
        assertEquals(R.raw.limpio3, playing("splayer"));
    }

    @Test
    public void timeUpShowsTheToastThenTheAd() throws Exception {
        navigate("intent:timeup");
        assertEquals(R.raw.bomba1, playing("wplayer"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("PERDISTE PORQUE SE ACABO EL TIEMPO !! "));
        // The ad follows the toast by exactly 4400 ms.
        idle(4399);
        assertEquals(1, adsShown());
        idle(1);
        assertEquals(2, adsShown());
    }

    @Test
    public void terminoShowsTheAdThenReplays() {
        Intent launch = game.getIntent();
        navigate("intent:termino");
        assertEquals(2, adsShown());
        idle(1199);
        assertFalse(game.isFinishing());
        idle(1);
        assertEquals("TH GAME HAS JUST STARTED AGAIN!!", ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());
        // filterEquals compares action, data, type, component and categories but not extras, so
        // this checks that the relaunch targets the same activity in the same way.
        assertTrue(launch.filterEquals(shadowOf(game).getNextStartedActivity()));
    }

    @Test
    public void restartRelaunchesAndShowsTheAd() {
        Intent launch = game.getIntent();
        navigate("intent:restart");
        // The ad is shown at once, but finishing waits 100 ms.
        assertFalse(game.isFinishing());
        idle(100);
        assertTrue(game.isFinishing());
        assertTrue(launch.filterEquals(shadowOf(game).getNextStartedActivity()));
        assertEquals(2, adsShown());
    }

    @Test
    public void beginStartsTheStartScreenAndShowsTheAd() {
        navigate("intent:begin");
        assertEquals(MainActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // Unlike restart and termino, begin leaves this activity running.
        assertFalse(game.isFinishing());
        assertEquals(2, adsShown());
    }

    @Test
    public void adOneAndUndoShowTheAdLater() {
        navigate("intent:ad1");
        // Both ad1 and undo show their ad 100 ms after the link rather than at once.
        idle(99);
        assertEquals(1, adsShown());
        idle(1);
        assertEquals(2, adsShown());
        navigate("intent:undo");
        idle(100);
        assertEquals(3, adsShown());
    }

    @Test
    public void vibraloVibratesAndSpeaksTheFace() {
        String[] phrases = {"", "Take one", "All must Put", "Take two", "Put one", "Take all", "Put two"};
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        for (int face = 0; face < phrases.length; face++) {
            // Face 0 uses the link without a number and expects the empty phrase; faces 1 to 6 map
            // to the phrases in order.
            navigate(face == 0 ? "intent:vibralo" : "intent:vibralo:" + face);
            idle(999);
            assertFalse(shadowOf(vibrator).isVibrating());
            idle(1);
            assertTrue(shadowOf(vibrator).isVibrating());
            assertEquals(1000, shadowOf(vibrator).getMilliseconds());
            // The engine's init callback is invoked by hand, and the phrase is expected only after
            // a successful init.
            shadowOf(game.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            assertEquals(phrases[face], shadowOf(game.tts).getLastSpokenText());
            // Lets the one-second vibration run out, so the next round's first check finds the
            // vibrator still.
            idle(1000);
        }
        // an engine that fails to start speaks nothing
        navigate("intent:vibralo:1");
        idle(1000);
        shadowOf(game.tts).getOnInitListener().onInit(TextToSpeech.ERROR);
        // Null is expected even though the last loop round spoke, so the check relies on game.tts
        // naming an engine created for this link.
        assertNull(shadowOf(game.tts).getLastSpokenText());
    }

    @Test
    public void ganastePlaysTheSpinAgainAndShowsTheMessage() throws Exception {
        // Waiting past the one-second spin sound means the playing check below passes only if
        // ganaste starts that sound again.
        idle(1000);
        navigate("intent:ganaste:42");
        assertEquals(R.raw.spinning, playing("spinPlayer"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        // The number after ganaste appears in the message as the count of seconds.
        assertEquals("FELICITACIONES GANASTE EN SOLO 42 SEGUNDOS !! "
                        + "Para volver a jugar presiona Arriba la Manita de GAMES.EXAMPLE ",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        TextView ok = dialog.findViewById(android.R.id.button1);
        assertEquals("OK", ok.getText().toString());
        // The click dismisses the dialog even without a listener, because AlertController.click
        // always calls dismiss.
        ok.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linksSeveralKeywordsAndErrors() throws Exception {
        assertTrue(navigate("https://example.org/"));
        assertEquals("https://example.org/", shadowOf(webView).getLastLoadedUrl());
        // one URL runs each keyword that it holds
        navigate("intent:crosswon:ad1");
        assertEquals(R.raw.aplausos, playing("wplayer"));
        idle(100);
        assertEquals(2, adsShown());
        // a sound that cannot be prepared: the error is logged, the rest of the URL is skipped
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        // The link still returns true: the failure is logged under JSLogs and is not thrown.
        assertTrue(navigate("intent:bomba:termino"));
        assertEquals(1, ShadowLog.getLogsForTag("JSLogs").size());
        // 1200 ms is termino's delay, so an unchanged ad count and an unfinished activity show
        // that it never ran.
        idle(1200);
        assertEquals(2, adsShown());
        assertFalse(game.isFinishing());
    }

    @Test
    public void dialogShowsAndActsAsBuilt() {
        ColorDrawable icon = new ColorDrawable(0xff0000ff);
        List<Integer> clicks = new ArrayList<>();
        DialogInterface.OnClickListener record = (d, which) -> clicks.add(which);
        AlertDialog dialog = new AlertDialog.Builder(game).setTitle("Title").setIcon(icon)
                .setMessage("Message")
                .setAdapter(new ArrayAdapter<>(game, android.R.layout.simple_list_item_1,
                        new String[] {"a", "b"}), record)
                .setPositiveButton("Yes", record).create();
        dialog.show();
        TextView title = dialog.findViewById(android.R.id.title);
        assertEquals("Title", title.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable, where installContent puts the icon
        // beside the title text.
        assertSame(icon, title.getCompoundDrawables()[0]);
        assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // This works after show because AlertDialog.setTitle also updates the title view that
        // installContent created.
        dialog.setTitle("Other");
        assertEquals("Other", title.getText().toString());
        ListView list = dialog.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Clicking position 1 sends 1 to the item listener and then dismisses the dialog.
        list.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        // Showing again reuses the views from the first show, since a dialog's onCreate runs only
        // once.
        dialog.show();
        dialog.findViewById(android.R.id.button1).performClick();
        // BUTTON_POSITIVE is -1, so the recorded order is item 1 and then the button.
        assertEquals(List.of(1, DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());
    }
}
