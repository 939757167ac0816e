/*
 * Robolectric tests of the launcher screen SolvoTixActivity against a locally started backend.
 * Before each test the stored privacy version, token and launch link are reset, so every launch
 * behaves as a first start and no agreement leaks between tests. Each test then drives the privacy
 * overlay's buttons or links. It checks what gets stored, which activity starts next and what
 * network state appears. Effects that may land after a click returns, such as finishing or a
 * started activity, are polled with the StartJobs helpers rather than expected at once.
 */
package com.bridalix.x.splash;

import static com.bridalix.x.StartJobs.tapAt;
import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bridalix.arch.hybrid.MXHybridActivity;
import com.bridalix.arch.hybrid.protocol.IHybrid;
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.x.login.LoginActivity;
import com.bridalix.x.settings.protocol.IXAppSettings;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Jobs 1, 19, 42: the privacy overlay of the launcher, the deep link it keeps, the risk token. */
@RunWith(RobolectricTestRunner.class)
public class SolvoTixStartTest {

    /**
     * Starts the local backend before each test, because agreeing triggers network calls and the
     * web-page and risk-token checks need a server to answer.
     */
    @Before
    public void startBackend() {
        Backend.start();
    }


    /**
     * Settings store shared by all tests: reset in freshInstall and read back by the assertions.
     */
    private IXAppSettings settings;

    /**
     * Clearing these three values before each test undoes the agreement an earlier test stored, so
     * the overlay shows again on the next launch.
     */
    @Before
    public void freshInstall() {
        settings = XAppSettingsRouter.getAppSettings();
        settings.setPrivacyVersion("");
        settings.setToken("");
        settings.setAssetLinkUrl("");
    }

    /**
     * Runs the activity through create, start and resume with the given intent. A null intent
     * gives a plain launch with no link.
     */
    private SolvoTixActivity launch(Intent intent) {
        return Robolectric.buildActivity(SolvoTixActivity.class, intent).setup().get();
    }

    @Test
    public void firstStartShowsTheOverlayAndAgreeingOpensLogin() throws Exception {
        SolvoTixActivity splash = launch(null);
        View overlay = splash.findViewById(R.id.policy_dialog_layout);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // Agreeing is expected to hide the overlay, store the privacy version, start login and
        // finish the splash. Finishing is polled because it may complete after the click returns.
        splash.findViewById(R.id.positiveButton).performClick();

        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("v1", settings.getPrivacyVersion());
        // getNextStartedActivity takes the recorded intent off the shadow's queue, so a second
        // call would not see it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        waitUntil(splash::isFinishing);
    }

    @Test
    public void theQueuedAppInitRunsOncePastTheSplash() {
        // The user agent and the image engine are cleared first, so the later assertions can only
        // pass if the queued init runs on agreement and not at launch.
        IHybrid hybrid = MXHybridRouter.getHybrid();
        hybrid.setUserAgent(null);
        MXImageLoader.getInstance().setEngine(null);
        SolvoTixActivity splash = launch(null);
        // Before agreeing, the queued init must not have run yet.
        assertNull(hybrid.getUserAgent());

        splash.findViewById(R.id.positiveButton).performClick();

        assertEquals("-AKC", hybrid.getUserAgent());
        // past the forward service: the image loader got its engine
        assertNotNull(MXImageLoader.getInstance().getRequestManagerForView(new View(splash)));
    }

    @Test
    public void disagreeingCloses() {
        // Declining must finish the screen without starting another one and leave the privacy
        // version at the reset value.
        SolvoTixActivity splash = launch(null);
        splash.findViewById(R.id.negativeButton).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("", settings.getPrivacyVersion());
    }

    @Test
    public void theAgreementLinksShowTheirPagesInTheWebScreen() throws Exception {
        SolvoTixActivity splash = launch(null);
        TextView message = splash.findViewById(R.id.message);
        // The overlay message carries exactly two clickable spans, one per agreement page, in the
        // same order as the titles array.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        String[] titles = {"乐App用户协议", "乐App隐私条款"};
        ShadowActivity shadow = shadowOf(splash);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(message);
            // Each click should start the web screen. Its intent is awaited, then used to build a
            // real MXHybridActivity whose web view loads the link.
            waitUntil(() -> shadow.peekNextStartedActivity() != null);
            MXHybridActivity web = Robolectric.buildActivity(MXHybridActivity.class, shadow.getNextStartedActivity()).setup().get();
            WebView page = (WebView) web.getWebFragment().getWebView().getView();
            waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
            // the page the web view loads, as the backend serves it
            Request get = new Request.Builder().url(shadowOf(page).getLastLoadedUrl()).build();
            try (Response served = new OkHttpClient().newCall(get).execute()) {
                assertTrue(served.body().string().contains("<title>" + titles[i] + "</title>"));
            }
            // the title bar's 返回 closes the page
            TextView back = web.findViewById(com.bridalix.arch.hybrid.R.id.leftText);
            assertEquals("返回", back.getText().toString());
            tapAt(web, back);
            assertTrue(web.isFinishing());
        }
    }

    @Test
    public void aSecondStartSkipsTheOverlay() throws Exception {
        // The first launch's agreement stores the privacy version. The second launch must
        // therefore go straight to login with the overlay hidden.
        launch(null).findViewById(R.id.positiveButton).performClick();

        SolvoTixActivity second = launch(null);
        ShadowActivity shadow = shadowOf(second);
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(View.GONE, second.findViewById(R.id.policy_dialog_layout).getVisibility());
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLaunchLinkIsKeptForAfterLogin() {
        // A VIEW intent carrying this link stands for a deep-link launch. After agreeing, the
        // exact link string must be saved in settings.
        String link = "https://applink.example/X01";
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link))).findViewById(R.id.positiveButton).performClick();
        assertEquals(link, settings.getAssetLinkUrl());
    }

    @Test
    public void agreeingRequestsTheRiskToken() throws Exception {
        // Clearing the risk token first means the poll can only succeed on a token fetched after
        // agreement. The test only requires it to be non-empty.
        MXNetServiceRouter.getInstance().setRiskToken(null);
        launch(null).findViewById(R.id.positiveButton).performClick();
        waitUntil(() -> MXNetServiceRouter.getInstance().getRiskToken() != null);
        assertFalse(MXNetServiceRouter.getInstance().getRiskToken().isEmpty());
    }
}
