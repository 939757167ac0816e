/*
 * Drives the phone login screens by tapping their views, while the backend sends the SMS code and
 * answers the login. Before each test the token and login phone are cleared, so the app starts
 * logged out. openPhoneLogin reaches the phone screen by following the intent the landing starts,
 * and logIn chains the whole sign-in so other tests can reuse it. toastText reads the toast the
 * app last showed, which lets tests wait for the server's error messages.
 */
package com.bridalix.x.login;

import static com.bridalix.x.StartJobs.tapAt;
import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bridalix.arch.toast.ToastCompatible;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.ToastUtils;
import com.bridalix.x.login.databinding.XlActivityPhoneLoginBinding;
import com.bridalix.x.login.databinding.XlActivityPhoneLoginBindingImpl;
import com.bridalix.x.settings.protocol.IXAppSettings;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import backend.Backend;
import backend.NetArea;

/** Job 2: phone login with the SMS code the backend sent. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginJobTest {
    private static final String PHONE = "13800000001";

    @Before
    public void startBackend() {
        Backend.start();
    }


    private IXAppSettings settings;

    @Before
    public void loggedOut() {
        settings = XAppSettingsRouter.getAppSettings();
        // An empty token is the logged-out state; the wrong-code test expects it to still be ""
        // afterwards.
        settings.setToken("");
        settings.setLoginPhone("");
    }

    /** A phone login with the code the backend sent, as the user types it (the app's start done). */
    public static void logIn(String phone) throws InterruptedException {
        PhoneLoginActivity screen = openPhoneLogin();
        XlActivityPhoneLoginBinding b = screen.getBinding();
        b.phoneInput.setText(phone);
        // A full phone number plus the ticked agreement enables the send-code text, as
        // theSmsCodeLogsInAndOpensHome asserts.
        tapAt(screen, b.agreeCheck);
        tapAt(screen, b.sendCodeText);
        // The backend records the last SMS sent to each phone, so polling it waits out the send
        // request.
        waitUntil(() -> NetArea.lastSms(phone) != null);
        b.codeInput.setText(NetArea.lastSms(phone));
        // Idling the main looper lets the code input's change reach the login button before it is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tapAt(screen, b.loginButton);
        // The wait ends once the login response has stored a token.
        waitUntil(() -> !XAppSettingsRouter.getAppSettings().getToken().isEmpty());
    }

    /** The login landing's phone button opens the phone login screen; it is returned built. */
    private static PhoneLoginActivity openPhoneLogin() {
        LoginActivity landing = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapAt(landing, landing.getBinding().registerText);
        // The landing's start intent is reused to build the phone screen, so that screen gets the
        // same extras.
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PhoneLoginActivity.class, next).setup().get();
    }

    /** The text of the app's toast on screen (ToastUtils), or null. */
    public static String toastText() {
        // currentToast is null until a toast is shown; otherwise its text comes from the
        // toast_text view in the toast's own layout.
        ToastCompatible toast = ToastUtils.currentToast;
        return toast == null ? null : ((TextView) toast.toastImpl.toast.getView()
                .findViewById(com.bridalix.arch.utils.R.id.toast_text)).getText().toString();
    }

    @Test
    public void theRegisterLinkOpensItsPageInABrowser() throws Exception {
        LoginActivity landing = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapAt(landing, landing.getBinding().agreementText);

        ShadowActivity shadow = shadowOf(landing);
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        // The started intent carries the page's view intent under EXTRA_INTENT.
        Intent page = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The link begins with the backend's base URL and the page path, followed by an app
        // version query.
        assertTrue(page.getDataString().startsWith(Backend.get().url() + "/pages/register.html?appVersion="));
    }

    @Test
    public void theSmsCodeLogsInAndOpensHome() throws Exception {
        PhoneLoginActivity screen = openPhoneLogin();
        XlActivityPhoneLoginBinding b = screen.getBinding();
        b.phoneInput.setText(PHONE);
        tapAt(screen, b.agreeCheck);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.sendCodeText.isEnabled());

        tapAt(screen, b.sendCodeText);
        // After a send, the text becomes a countdown of digits followed by "s", for example "59s",
        // and is disabled.
        waitUntil(() -> NetArea.lastSms(PHONE) != null && b.sendCodeText.getText().toString().matches("\\d+s"));
        assertFalse(b.sendCodeText.isEnabled());
        // Sixty seconds on the main looper's clock run the countdown out, after which the label
        // and enabled state return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(screen.getString(R.string.xl_code_send), b.sendCodeText.getText().toString());
        assertTrue(b.sendCodeText.isEnabled());

        b.codeInput.setText(NetArea.lastSms(PHONE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.loginButton.isEnabled());
        tapAt(screen, b.loginButton);

        ShadowActivity shadow = shadowOf(screen);
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent home = shadow.getNextStartedActivity();
        assertEquals("com.bridalix.x.home.main.view.HomeLiveActivity", home.getComponent().getClassName());
        assertFalse(settings.getToken().isEmpty());
        assertEquals(settings.getToken(), AppSettings.getUserToken());
        assertEquals("小店主", settings.getNickName());
        assertEquals(PHONE, settings.getLoginPhone());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        PhoneLoginActivity screen = openPhoneLogin();
        XlActivityPhoneLoginBinding b = screen.getBinding();
        b.phoneInput.setText(PHONE);
        tapAt(screen, b.agreeCheck);
        tapAt(screen, b.sendCodeText);
        waitUntil(() -> NetArea.lastSms(PHONE) != null);

        // Picks a code that cannot match the one sent: "000000", or "111111" if "000000" was the
        // code sent.
        b.codeInput.setText("000000".equals(NetArea.lastSms(PHONE)) ? "111111" : "000000");
        shadowOf(Looper.getMainLooper()).idle();
        tapAt(screen, b.loginButton);

        waitUntil(() -> "验证码错误".equals(toastText()));
        // No activity start and a still-empty token mean the failed login left the user logged
        // out.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", settings.getToken());
    }

    @Test
    public void aNumberTheServerRejectsShowsItsMessage() throws Exception {
        PhoneLoginActivity screen = openPhoneLogin();
        XlActivityPhoneLoginBinding b = screen.getBinding();
        // Eleven digits like the valid number but starting with 2. The screen lets it through and
        // the server rejects it, and the send-code text stays enabled afterwards.
        b.phoneInput.setText("23800000001");
        tapAt(screen, b.agreeCheck);
        tapAt(screen, b.sendCodeText);

        waitUntil(() -> "请输入正确的手机号".equals(toastText()));
        assertTrue(b.sendCodeText.isEnabled());
    }

    @Test
    public void aShortNumberCannotAskForACode() {
        PhoneLoginActivity screen = openPhoneLogin();
        XlActivityPhoneLoginBinding b = screen.getBinding();
        // Seven digits is too short, so neither button is enabled even with the agreement ticked.
        b.phoneInput.setText("1380000");
        tapAt(screen, b.agreeCheck);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.sendCodeText.isEnabled());
        assertFalse(b.loginButton.isEnabled());
    }

    @Test
    public void theBackImageAtTheTopLeftClosesThePhoneLogin() {
        PhoneLoginActivity screen = openPhoneLogin();
        // The back icon is reached through the generated binding's implementation class.
        tapAt(screen, ((XlActivityPhoneLoginBindingImpl) screen.getBinding()).getBackIcon());
        assertTrue(screen.isFinishing());
    }
}
