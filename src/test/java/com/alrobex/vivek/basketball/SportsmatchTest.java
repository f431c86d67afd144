/*
 * Robolectric tests for sportsmatch, the web page screen. Before each test the screen is created
 * with only onCreate run, and a fixed search page is passed in the sports extra. The tests then
 * call the WebView's clients directly through its shadow. They cover window setup and progress,
 * which addresses the page may follow, error handling online and offline, the menu, and back
 * navigation.
 */
package com.alrobex.vivek.basketball;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SportsmatchTest {
    static final String PAGE = "https://www.google.com/search?q=bundesliga";
    /**
     * Rebuilt by create() before each test, so no state carries over between tests.
     */
    ActivityController<sportsmatch> controller;
    sportsmatch activity;
    WebView web;
    ShadowWebView shadowWeb;

    @Before
    public void create() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), sportsmatch.class);
        // Only create runs here, so that start and resume can be checked later.
        controller = Robolectric.buildActivity(sportsmatch.class, intent.putExtra(sports.EXTRA_MESSAGE, PAGE)).create();
        activity = controller.get();
        web = activity.findViewById(R.id.myWebView);
        shadowWeb = shadowOf(web);
    }

    @Test
    public void pageLoadsFullScreenAndFollowsProgress() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(PAGE, shadowWeb.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        assertTrue(web.getSettings().supportZoom());
        // After create alone the WebView has been paused but not resumed; resuming the activity
        // must resume it.
        assertTrue(shadowWeb.wasOnPauseCalled());
        assertFalse(shadowWeb.wasOnResumeCalled());
        controller.start().resume();
        assertTrue(shadowWeb.wasOnResumeCalled());

        ProgressBar progress = activity.findViewById(R.id.myProgressBar);
        // Calls the chrome client as the WebView would during a load; the bar follows on a scale
        // of 0 to 100.
        shadowWeb.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(100, progress.getMax());
        assertEquals(40, progress.getProgress());
        shadowWeb.getWebViewClient().onPageFinished(web, PAGE);
        // A finished page hides myLinearLayout.
        assertEquals(View.GONE, activity.findViewById(R.id.myLinearLayout).getVisibility());
    }

    @Test
    public void onlyTheIntentsAddressIsFollowed() {
        WebViewClient client = shadowWeb.getWebViewClient();
        // false lets the WebView load the intent's own address. Any other address is blocked by
        // returning true, even the same search with another offset.
        assertFalse(client.shouldOverrideUrlLoading(web, PAGE));
        assertTrue(client.shouldOverrideUrlLoading(web, PAGE + "&start=10"));
    }

    @Test
    public void pageErrorReloadsOnceWhenOnline() {
        // Robolectric's default network counts as connected, so an error shows a toast and reloads
        // without a dialog.
        shadowWeb.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", PAGE);
        assertEquals("No Internet please Refresh ", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowWeb.getReloadInvocations());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowWeb.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "failed", PAGE);
        // A second error adds no reload, so repeated errors here give only the one reload.
        assertEquals(1, shadowWeb.getReloadInvocations());
    }

    @Test
    public void pageErrorOfflineAsksToRetryOrExit() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored before the second retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the error takes the offline path and asks to retry or exit.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowWeb.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", PAGE);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Network Error", shadowOf(dialog).getTitle());
        assertFalse(shadowOf(dialog).isCancelable());

        // Retrying while still offline opens a fresh dialog and does not reload.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        assertEquals(0, shadowWeb.getReloadInvocations());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Once online, retry reloads and keeps the screen; exit then finishes it.
        click(again, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadowWeb.getReloadInvocations());
        assertFalse(activity.isFinishing());
        click(again, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    static void click(AlertDialog dialog, int which) {
        // A dialog button click only posts its handling to the main looper, so the looper is idled
        // before the results are checked.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuLeadsHomeOrRefreshes() {
        // Builds the menu without starting the activity. Both home items must start MainActivity,
        // and refresh must reload.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int home : new int[] {R.id.menu_home, R.id.menu_home2}) {
            activity.onOptionsItemSelected(menu.findItem(home));
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_refresh));
        assertEquals(1, shadowWeb.getReloadInvocations());
    }

    @Test
    public void backGoesBackInThePageFirst() {
        // While the page has history, back steps the WebView back and keeps the activity; without
        // history, back returns to sports and finishes.
        shadowWeb.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowWeb.setCanGoBack(false);
        activity.onBackPressed();
        assertEquals(sports.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
