/*
 * Robolectric tests that build MainActivity with a chosen network JSON, then drive the SDK by
 * calling the JavaScript bridges and WebView client directly and by running the main looper, where
 * the library stubs post their answers. Each test checks the callbacks the host logged, which
 * pages were requested with which headers, and what was shown.
 */
package com.fenronor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenronor.example.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Each job of the SDK as the example host runs it; the tests play the ad pages' part.
@RunWith(RobolectricTestRunner.class)
public class FenroNorTest {
    static final String ALERT_PAGE = "https://ads.example.com/alert";
    static final String INTERSTITIAL_PAGE = "https://ads.example.com/interstitial";

    /**
     * The SDK's static singletons outlive a test, so each is nulled to start as a fresh process;
     * ANDROID_ID is fixed so the Device-Id header can be checked.
     */
    @Before
    public void newProcess() {
        FenroNor.fenroNorInstance = null;
        FenroNorNativeAlert.fenroNorNativeAlert = null;
        FenroNorNativeAlertAdmob.fenroNorNativeAlertAdmob = null;
        FenroNorNativeAlertAdView.fenroNorNativeAlertAdView = null;
        FenroNorInterstitial.fenroNorInterstitial = null;
        FenroNorInterstitialAdmob.fenroNorInterstitialAdmobInstance = null;
        FenroNorInterstitialAdView.fenroNorInterstitialAdViewInstance = null;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    /**
     * MainActivity parses the static AdNetworks in onCreate, so it is set before setup() runs
     * onCreate and thus init; posts made during setup also run there, so stub AdMob answers are
     * already in.
     */
    static MainActivity host(String adNetworks) {
        MainActivity.AdNetworks = adNetworks;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs every task queued on the main looper, including ones those tasks post, such as stub ad
     * answers and the closes they schedule.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The host logs each listener callback under tag Host, so this gives the callbacks heard so
     * far, in order.
     */
    static List<String> heard() {
        List<String> heard = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Host")) {
            heard.add(item.msg);
        }
        return heard;
    }

    static WebView alertPage() {
        return FenroNorNativeAlertAdView.getInstance().AlertAppView;
    }

    static WebView interstitialPage() {
        return FenroNorInterstitialAdView.getInstance().InterstitialAppView;
    }

    /**
     * Checks the page's last load: its url, the app key and device id headers, and an Admob header
     * of Fail when admobFailed, else none.
     */
    static void assertRequested(WebView page, String url, boolean admobFailed) {
        Map<String, String> headers = shadowOf(page).getLastAdditionalHttpHeaders();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertEquals("example-app-key", headers.get("Appunique-Key"));
        assertEquals("device-1", headers.get("Device-Id"));
        assertEquals(admobFailed ? "Fail" : null, headers.get("Admob"));
    }

    /**
     * A WebResourceRequest built as a dynamic proxy: isForMainFrame answers mainFrame and any
     * other method the interstitial page's Uri.
     */
    static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(FenroNorTest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame : Uri.parse(INTERSTITIAL_PAGE));
    }

    @Test
    public void initKeepsTheHostAndRequestsEachKindsFirstNetwork() {
        // Interstitial lists FenroNor first, so index 0 is the web page and no AdMob interstitial
        // is made.
        MainActivity host = host("{\"Alert\": {\"FenroNor\": \"" + ALERT_PAGE + "\"},"
                + " \"Interstitial\": {\"FenroNor\": \"" + INTERSTITIAL_PAGE + "\", \"AdMob\": \"unit-i\"}}");

        assertSame(host, FenroNor.getInstance().getFenronorActivity);
        assertRequested(alertPage(), ALERT_PAGE, true);
        assertRequested(interstitialPage(), INTERSTITIAL_PAGE, true);
        assertNull(FenroNorInterstitialAdmob.getInstance().AdmobInterstitial);
    }

    @Test
    public void admobAlertShowsInTheDialogAndTheCloseImageDismissesIt() {
        MainActivity host = host("{\"Alert\": {\"AdMob\": \"unit-a\", \"FenroNor\": \"" + ALERT_PAGE + "\"}}");
        // AdMob is first and unit-a is valid, so the stub's posted load has answered during setup
        // and no web page was made.
        assertTrue(FenroNorNativeAlert.isLoaded());
        assertNull(alertPage());
        // the kind left out is not loaded
        assertNull(interstitialPage());
        assertNull(FenroNorInterstitialAdmob.getInstance().AdmobInterstitial);

        host.showAlert();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The stub's headline is Ad followed by the unit id.
        assertEquals("Ad unit-a", ((TextView) dialog.findViewById(R.id.AlertAd_headline)).getText().toString());

        dialog.findViewById(R.id.AlertAd_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void webAlertAnswersThroughItsPage() {
        MainActivity host = host("{\"Alert\": {\"FenroNor\": \"" + ALERT_PAGE + "\"}}");
        FenroNorNativeAlertServer page = (FenroNorNativeAlertServer) shadowOf(alertPage()).getJavascriptInterface("Alert");
        // The page has not reported a load yet, so nothing is shown.
        host.showAlert();
        assertNull(ShadowDialog.getLatestDialog());

        page.onAlertAdLoaded();
        host.showAlert();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(dialog.getWindow().getDecorView(), alertPage().getRootView());

        page.onAlertAdClicked("https://shop.example.com/");
        Intent browser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://shop.example.com/", browser.getDataString());

        page.onAlertAdClosed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void alertFailoverGoesRoundTheNetworks() {
        // The empty AdMob id fails in the stub with code 1 during setup, so rotation reaches the
        // page.
        host("{\"Alert\": {\"AdMob\": \"\", \"FenroNor\": \"" + ALERT_PAGE + "\"}}");
        WebView first = alertPage();
        assertRequested(first, ALERT_PAGE, true);

        ((FenroNorNativeAlertServer) shadowOf(first).getJavascriptInterface("Alert")).onAlertAdFailedToLoad("alert", 404);
        // The page's failure is expected to pass AdMob, which fails again, and return to the page
        // in a new WebView; idle runs the posted AdMob answer.
        idle();
        assertNotSame(first, alertPage());
        assertRequested(alertPage(), ALERT_PAGE, true);
        assertFalse(FenroNorNativeAlert.isLoaded());
    }

    @Test
    public void admobInterstitialTellsTheHostAndLoadsTheNextAfterClose() {
        MainActivity host = host("{\"Interstitial\": {\"AdMob\": \"unit-i\"}}");
        // loaded is heard already because the stub's posted answer ran during setup.
        assertEquals(List.of("loaded"), heard());
        Object shown = FenroNorInterstitialAdmob.getInstance().AdmobInterstitial;

        host.showInterstitial();
        // The stub opens at once and posts the close; idling runs the close, after which a fresh
        // AdMob interstitial is loaded and heard.
        idle();
        assertEquals(List.of("loaded", "opened", "closed", "loaded"), heard());
        assertNotSame(shown, FenroNorInterstitialAdmob.getInstance().AdmobInterstitial);
    }

    @Test
    public void webInterstitialShowsFullScreenAndClosesThroughItsPage() {
        MainActivity host = host("{\"Interstitial\": {\"FenroNor\": \"" + INTERSTITIAL_PAGE + "\"}}");
        WebView shown = interstitialPage();
        FenroNorInterstitialServer page = (FenroNorInterstitialServer) shadowOf(shown).getJavascriptInterface("Interstitial");
        // Called on the test thread, which is the main thread here, so runOnUiThread runs at once
        // and no idle is needed.
        page.onInterstitialAdLoaded();
        assertEquals(List.of("loaded"), heard());

        host.showInterstitial();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FenroNorActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric does not launch started activities, so the test builds FenroNorActivity from
        // the started intent; its onCreate reports opened.
        FenroNorActivity activity = Robolectric.buildActivity(FenroNorActivity.class, started).setup().get();
        assertSame(activity.getWindow().getDecorView(), shown.getRootView());
        assertEquals(List.of("loaded", "opened"), heard());

        page.onInterstitialAdClicked("https://shop.example.com/");
        assertEquals("https://shop.example.com/", shadowOf(host).getNextStartedActivity().getDataString());

        // Close finishes the activity and calls Start, which loads the same page in a new WebView,
        // and only then tells the host.
        page.onInterstitialAdClosed();
        assertTrue(activity.isFinishing());
        assertEquals(List.of("loaded", "opened", "closed"), heard());
        assertNotSame(shown, interstitialPage());
        assertRequested(interstitialPage(), INTERSTITIAL_PAGE, true);
        assertFalse(FenroNorInterstitial.isLoaded());
    }

    @Test
    public void interstitialFailoverTellsTheHostAndGoesRoundTheNetworks() {
        // AdMob's empty id fails during setup as failed 1, moving on to the page.
        host("{\"Interstitial\": {\"AdMob\": \"\", \"FenroNor\": \"" + INTERSTITIAL_PAGE + "\"}}");
        assertEquals(List.of("failed 1"), heard());
        WebView first = interstitialPage();
        assertRequested(first, INTERSTITIAL_PAGE, true);

        WebViewClient client = shadowOf(first).getWebViewClient();
        // a missing image or script on a page that loaded is no failure
        client.onReceivedError(first, request(false), null);
        assertEquals(List.of("failed 1"), heard());
        assertSame(first, interstitialPage());

        // A main-frame error counts as a load failure: the test expects code 100 for it, then
        // AdMob failing again with 1 and a new page request.
        client.onReceivedError(first, request(true), new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "host lookup"; }
        });
        idle();
        assertEquals(List.of("failed 1", "failed 100", "failed 1"), heard());
        WebView second = interstitialPage();
        assertNotSame(first, second);

        ((FenroNorInterstitialServer) shadowOf(second).getJavascriptInterface("Interstitial")).onInterstitialAdFailedToLoad("interstitial", 503);
        // The page's own failure report goes the same way: 503 heard, AdMob's 1, then another new
        // page.
        idle();
        assertEquals(List.of("failed 1", "failed 100", "failed 1", "failed 503", "failed 1"), heard());
        assertNotSame(second, interstitialPage());
    }
}
