/*
 * Robolectric tests for the sports screen, which needs the database server named in the class
 * comment. League buttons must open sportsmatch, each with its own search page. The banner and
 * interstitial unit ids are read from database values, and the tests rewrite those values to check
 * the screen's reaction. The menu's rate and share items must build store intents. Every test that
 * changes a stored unit restores it in finally, because later tests read the same server data.
 */
package com.alrobex.vivek.basketball;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.widget.RelativeLayout;

import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** Needs the database stand-in (stubs/firebase-server) running with its seeded data.json. */
@RunWith(RobolectricTestRunner.class)
public class SportsTest {
    /**
     * Database locations holding the banner and interstitial unit ids, and the values the tests
     * restore there.
     */
    static final String BANNER_URL = "https://sample-rtdb.example/blssportban";
    static final String BANNER_UNIT = "ca-app-pub-3940256099942544/6300978111";
    static final String INTERSTITIAL_URL = "https://sample-rtdb.example/blssportandbackint";
    static final String INTERSTITIAL_UNIT = "ca-app-pub-3940256099942544/1033173712";
    /**
     * The scheme is left off so that one tail checks both the http web page and the https share
     * link.
     */
    static final String STORE = "://play.google.com/store/apps/details?id=com.alrobex.vivek.basketball";

    /**
     * Polls up to 300 times at 50 ms, about 15 seconds, and idles the main looper each time so
     * that posted callbacks run. On timeout the final assert fails the test instead of returning.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Stores a value through the client and waits until the server holds it. */
    static void store(String url, String value) throws InterruptedException {
        // The listener sets true only when the error is null, so a rejected write times out in
        // await instead of passing.
        AtomicBoolean stored = new AtomicBoolean();
        new Firebase(url).setValue(value, (FirebaseError error, Firebase ref) -> stored.set(error == null));
        await(stored::get);
    }

    static Object interstitial(sports activity) {
        // Reads the private field by reflection; the tests treat null as no interstitial ready, as
        // happens after a show or a failed load.
        return ReflectionHelpers.getField(activity, "mInterstitialAd");
    }

    static Intent nextStarted(sports activity) {
        // Each call removes one recorded start, so a second call with no new start returns null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachLeagueOpensItsOwnPage() {
        // The set size check catches two buttons that share the same page.
        int[] leagues = {R.id.olympique, R.id.ileague, R.id.ligue1, R.id.bundesliga, R.id.premier,
                R.id.laliga, R.id.champions, R.id.seriea, R.id.cricket, R.id.isl};
        Set<String> pages = new HashSet<>();
        for (int league : leagues) {
            // A new activity is built for each league, because each click finishes the activity it
            // came from.
            sports activity = Robolectric.setupActivity(sports.class);
            activity.findViewById(league).performClick();
            Intent match = nextStarted(activity);
            assertEquals(sportsmatch.class.getName(), match.getComponent().getClassName());
            assertTrue(match.getStringExtra(sports.EXTRA_MESSAGE).startsWith("https://www.google."));
            pages.add(match.getStringExtra(sports.EXTRA_MESSAGE));
            assertTrue(activity.isFinishing());
        }
        assertEquals(leagues.length, pages.size());
    }

    @Test
    public void bannerLoadsEachStoredUnitUntilDestroyed() throws Exception {
        ActivityController<sports> controller = Robolectric.buildActivity(sports.class).setup();
        RelativeLayout banner = controller.get().findViewById(R.id.adView2);
        // The first unit id arrives asynchronously from the database and adds exactly one AdView.
        await(() -> banner.getChildCount() == 1);
        AdView ad = (AdView) banner.getChildAt(0);
        assertEquals(BANNER_UNIT, ad.getAdUnitId());
        assertSame(AdSize.BANNER, ad.getAdSize());
        try {
            // A changed unit adds a second AdView next to the first one instead of replacing it.
            store(BANNER_URL, "banner-unit-2");
            await(() -> banner.getChildCount() == 2);
            assertEquals("banner-unit-2", ((AdView) banner.getChildAt(1)).getAdUnitId());
            // Destroying before the restore lets the final count prove that the update after
            // destroy added no view.
            controller.pause().stop().destroy();
        } finally {
            // Restores the seeded unit even if an assertion failed, so other tests still start
            // from it.
            store(BANNER_URL, BANNER_UNIT);
        }
        assertEquals(2, banner.getChildCount());
    }

    @Test
    public void interstitialShowsOnLeavingAndLoadsAgainWhenClosedUntilDestroyed() throws Exception {
        ActivityController<sports> controller = Robolectric.buildActivity(sports.class).setup();
        sports activity = controller.get();
        // The click must come after the first interstitial has loaded, otherwise there is nothing
        // to show.
        await(() -> interstitial(activity) != null);
        activity.findViewById(R.id.laliga).performClick();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        // InterstitialAd.show puts the unit id in the dialog message, which proves the loaded unit
        // was the one shown.
        assertEquals(INTERSTITIAL_UNIT, shadowOf(ad).getMessage());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper has run, the field is cleared, so a loaded ad is shown only once.
        assertNull(interstitial(activity));

        // Closing the ad must load a new one into the field.
        ad.dismiss();
        await(() -> interstitial(activity) != null);

        activity.onBackPressed();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // The activity is destroyed while the second ad is still open. Neither the dismissal nor
        // the write to the database may load another ad, which is why the field stays null.
        controller.pause().stop().destroy();
        again.dismiss();
        try {
            store(INTERSTITIAL_URL, "interstitial-unit-2");
        } finally {
            store(INTERSTITIAL_URL, INTERSTITIAL_UNIT);
        }
        assertNull(interstitial(activity));
    }

    @Test
    public void emptyInterstitialUnitFailsAndBackOnlyLogs() throws Exception {
        sports activity = Robolectric.setupActivity(sports.class);
        await(() -> interstitial(activity) != null);
        try {
            // An empty unit id makes the load fail, and the failure must clear the field.
            store(INTERSTITIAL_URL, "");
            await(() -> interstitial(activity) == null);
            // With no ad ready, back must still go to MainActivity and finish, show no dialog, and
            // only log under the tag TAG.
            activity.onBackPressed();
            assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
            assertTrue(activity.isFinishing());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertTrue(ShadowLog.getLogsForTag("TAG").stream()
                    .anyMatch(log -> log.msg.equals("The interstitial ad wasn't ready yet.")));
        } finally {
            store(INTERSTITIAL_URL, INTERSTITIAL_UNIT);
        }
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() {
        sports activity = Robolectric.setupActivity(sports.class);
        Menu menu = shadowOf(activity).getOptionsMenu();
        activity.onOptionsItemSelected(menu.findItem(R.id.menu2_rate));
        // By default Robolectric accepts any intent, so the market intent is started as it is.
        assertEquals(Uri.parse("market://details?id=com.alrobex.vivek.basketball"), nextStarted(activity).getData());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        Uri web = Uri.parse("http" + STORE);
        // Only the http page gets a resolving activity, and checkActivities makes starting an
        // unresolved intent throw. The market intent therefore fails, and rate falls back to the
        // web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.onOptionsItemSelected(menu.findItem(R.id.menu2_rate));
        assertEquals(web, nextStarted(activity).getData());
    }

    @Test
    public void shareOffersTheStoreLink() {
        sports activity = Robolectric.setupActivity(sports.class);
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.menu2_shareapp));
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the send intent as EXTRA_INTENT; its text is the message, a newline,
        // then the https store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("APP NAME/TITLE", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hey! Download App Free and Win Amazing Cash Prizes.\nhttps" + STORE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
