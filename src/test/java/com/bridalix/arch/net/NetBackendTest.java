/*
 * Tests the network stack against the local backend through the app's Retrofit API interface.
 * Before each test, setUp starts the backend, initializes MXApp, routing and the net service,
 * clears the global error handler and empties the stored token so no session carries over. login
 * requests an SMS code, reads it back from NetArea, logs in and stores the token so later calls
 * are signed with it. Checks then read either the responses or the requests the backend recorded
 * in Backend.get().requests: query order, headers, HMAC sign, business codes. The final test uses
 * MXFileMapping directly, without the backend.
 */
package com.bridalix.arch.net;

import static com.bridalix.MainLooper.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bridalix.arch.apollo.IXApollo;
import com.bridalix.arch.apollo.XApollo;
import com.bridalix.arch.apollo.entity.ApolloBean;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.net.protocol.INetService;
import com.bridalix.arch.net.protocol.MXBFFRequest;
import com.bridalix.arch.net.protocol.MXNetResponse;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.net.protocol.rx.MXFileMapping;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.bridalix.arch.net.protocol.rx.MXNetTransformer;
import com.bridalix.arch.risk.protocol.IMXRiskService;
import com.bridalix.arch.risk.protocol.MXRiskCallback;
import com.bridalix.x.login.model.LoginApi;
import com.bridalix.x.login.model.entity.UserInfo;
import com.bridalix.x.login.model.entity.XAppUserInfo;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import backend.Backend;
import backend.NetArea;
import cn.altavik.android.rudolph.Rudolph;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.RecordedRequest;

/** The net layer against the replacement backend, through the router, MXNetService and the app's API interfaces. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetBackendTest {

    /**
     * Query text sent in an MXBFFRequest; the backend answers it with user data only for a valid
     * token, and with code 777 otherwise.
     */
    private static final String QUERY_USER = "query queryUser { user { nickName shopName } miniUserName }";

    private INetService net;
    private LoginApi api;

    @Before
    public void setUp() {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        MXApp.application = app;
        Rudolph.init(app);
        net = MXNetServiceRouter.getInstance();
        // init must report success, or every test stops here.
        assertTrue(net.init(app, 1));
        // No global handler by default, so errors reach the caller; the 777 test installs its own.
        net.setErrorHandler(null);
        // An empty token starts each test signed out; login sets a real one.
        XAppSettingsRouter.getAppSettings().setToken("");
        api = net.getRetrofitService(LoginApi.class);
    }

    /**
     * blockingFirst runs each call on the test thread and waits for its first item; the code comes
     * from the backend's own record of sent SMS.
     */
    private String login(String phone) {
        assertTrue(api.sendSmsCode(phone).blockingFirst().isSuccess());
        String token = api.loginByPhone(phone, NetArea.lastSms(phone)).blockingFirst().getData().getAuthToken();
        XAppSettingsRouter.getAppSettings().setToken(token);
        return token;
    }

    @Test
    public void remoteConfigIsReadFromTheBackend() {
        AtomicReference<ApolloBean> bean = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        XApollo.INSTANCE.get(new IXApollo.OnApolloResult() {
            @Override
            public void onResult2(ApolloBean result) {
                bean.set(result);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        });
        // Waits for either callback, then requires that the error one did not fire.
        await(() -> bean.get() != null || error.get() != null);
        assertNull(error.get());
        assertEquals("v1", bean.get().common.privacyVersion);
        assertEquals(Backend.get().url() + "/pages/privacy.html", bean.get().webRouter.privacy);
        // The placeholder is returned as raw text, not expanded; the host it names comes
        // separately through hosts.mXiang.
        assertEquals("${mXiang}/pages/product.html", bean.get().shotCode.X01);
        assertEquals(Backend.get().url(), bean.get().hosts.mXiang);
    }

    @Test
    public void loginIsRefusedWithAWrongCodeAndAcceptedWithTheIssuedOne() {
        String phone = "13800000001";
        assertTrue(api.sendSmsCode(phone).blockingFirst().isSuccess());
        String code = NetArea.lastSms(phone);
        // Picks a six-digit code sure to differ from the issued one: if 000000 was issued, 111111
        // is used instead.
        String wrong = code.equals("000000") ? "111111" : "000000";

        MXNetResponse<UserInfo> refused = api.loginByPhone(phone, wrong).blockingFirst();
        assertFalse(refused.isSuccess());
        // A refused login carries no user data.
        assertNull(refused.getData());

        MXNetResponse<UserInfo> accepted = api.loginByPhone(phone, code).blockingFirst();
        assertTrue(accepted.isSuccess());
        assertEquals("100001", accepted.getData().getUserId());
        String token = accepted.getData().getAuthToken();
        assertFalse(token.isEmpty());

        // the code is used up
        assertFalse(api.loginByPhone(phone, code).blockingFirst().isSuccess());

        // the issued token, kept in the settings, is what the sign sends: the user query now answers
        XAppSettingsRouter.getAppSettings().setToken(token);
        MXNetResponse<XAppUserInfo> user = api.query(new MXBFFRequest(null, QUERY_USER)).blockingFirst();
        assertTrue(user.isSuccess());
        assertEquals("小店", user.getData().getUser().getShopName());
        assertEquals("gh_shop", user.getData().getMiniUserName());
    }

    @Test
    public void code777ReachesTheGlobalErrorHandler() {
        AtomicReference<MXNetException> handled = new AtomicReference<>();
        AtomicReference<MXNetException> failed = new AtomicReference<>();
        // Records the exception and returns true.
        net.setErrorHandler(exception -> {
            handled.set(exception);
            return true;
        });
        // no token: the backend answers biz code 777
        api.query(new MXBFFRequest(null, QUERY_USER)).compose(new MXNetTransformer<>())
                .subscribe(new MXNetObserver<XAppUserInfo>() {
                    @Override
                    public void onSuccess(XAppUserInfo data) {
                        throw new AssertionError("no token, no user");
                    }

                    @Override
                    public void onFailure(MXNetException exception) {
                        failed.set(exception);
                    }
                });
        // Waits on the handler, not the observer, because the observer's failure callback is not
        // expected to run.
        await(() -> handled.get() != null);
        assertEquals("777", handled.get().getCode());
        assertNull("a handler that returns true consumes the error", failed.get());
    }

    @Test
    public void logoutEndsTheSession() {
        login("13800000002");
        assertTrue(api.logout().blockingFirst().isSuccess());
        MXNetResponse<XAppUserInfo> after = api.query(new MXBFFRequest(null, QUERY_USER)).blockingFirst();
        // The token is still stored in the settings after logout, yet the backend answers with
        // 777, the same as with no token at all.
        assertEquals("777", after.getCode());
    }

    @Test
    public void riskTokenIsSetOnTheNetServiceAndSentWithRequests() {
        // The risk service is opened by its route path and cast; its callback copies the token
        // into the net service.
        IMXRiskService risk = (IMXRiskService) Rudolph.builder("/com.bridalix.arch.risk.mxriskservice").build().open();
        AtomicReference<String> token = new AtomicReference<>();
        risk.getToken(XAppSettingsRouter.getAppSettings().getRiskAppId(),
                XAppSettingsRouter.getAppSettings().getRiskAppKey(), new MXRiskCallback() {
                    @Override
                    public void onSuccess(String t) {
                        MXNetServiceRouter.getInstance().setRiskToken(t);
                        token.set(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the test's token stays null, so the checks below cannot pass.
                        MXNetServiceRouter.getInstance().setRiskToken("");
                    }
                });
        await(() -> token.get() != null);
        assertFalse(token.get().isEmpty());
        assertEquals(token.get(), net.getRiskToken());

        api.sendSmsCode("13800000003").blockingFirst();
        // The token must reach the backend in the DTDToken header of the next request.
        assertEquals(token.get(), lastRequest("/api/member/auth/xapp/login/sendSms").getHeader("DTDToken"));
    }

    @Test
    public void signedRequestsCarryTheSortedParametersAndTheSignLast() {
        api.sendSmsCode("13800000004").blockingFirst();
        RecordedRequest request = lastRequest("/api/member/auth/xapp/login/sendSms");
        String query = request.getRequestUrl().encodedQuery();
        // Parameters come in alphabetical order of name with the sign appended last: noncestr is
        // exactly six word characters and the sign 64 lowercase hex digits, the size of a SHA-256
        // digest.
        assertTrue(query, query.matches("appid=[^&]*&did=\\w+&noncestr=\\w{6}&phone=13800000004&svs=v3&timestamp=\\d+&sign=[0-9a-f]{64}"));
        assertEquals("xApp", request.getHeader("App-Login-Channel"));
    }

    @Test
    public void theSignIsTheHmacOfTheSignedTextKeyedWithTheAppSecret() throws Exception {
        api.sendSmsCode("13800000005").blockingFirst();
        RecordedRequest request = lastRequest("/api/member/auth/xapp/login/sendSms");
        HttpUrl url = request.getRequestUrl();
        // Rebuilds the URL as sent from the Host header and the path with its query, then splits
        // at "&sign=": part 0 is the signed URL, part 1 the hex sign.
        String[] signed = ("http://" + request.getHeader("Host") + request.getPath()).split("&sign=");
        // the signed text: the url before the sign, then nonce, timestamp and the body MD5 ("" for a GET)
        String text = signed[0] + "&" + url.queryParameter("noncestr") + "&" + url.queryParameter("timestamp") + "&";
        Properties config = new Properties();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("config.properties")) {
            config.load(in);
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        // The key is the sign_secret entry of the app's config.properties asset, taken as UTF-8
        // bytes.
        mac.init(new SecretKeySpec(config.getProperty("sign_secret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // The computed digest, as lowercase hex, must equal the sign the request carried.
        assertEquals(hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8))), signed[1]);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Each byte becomes two lowercase hex digits; a negative byte prints as its unsigned
        // value, so -1 gives ff.
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    @Test
    public void aWrongPhoneGetsNoCode() {
        // A five-digit number is refused, and the backend records no code for it.
        MXNetResponse<String> response = api.sendSmsCode("12345").blockingFirst();
        assertFalse(response.isSuccess());
        assertNull(NetArea.lastSms("12345"));
    }

    /**
     * Matches on the encoded path alone, ignoring the query, and keeps the last match; fails the
     * test when no request had that path.
     */
    private static RecordedRequest lastRequest(String path) {
        RecordedRequest last = null;
        for (RecordedRequest r : Backend.get().requests) {
            if (r.getRequestUrl().encodedPath().equals(path)) last = r;
        }
        assertNotNull(last);
        return last;
    }

    @Test
    public void aResponseBodyIsWrittenToTheMappingsFile() throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mapped.txt");
        MXFileMapping mapping = new MXFileMapping(out.getPath());
        // The five-byte body "hello" is written to the given path; apply returns that file and
        // counts the bytes it read.
        File written = mapping.apply(ResponseBody.create(MediaType.parse("text/plain"), "hello"));
        assertEquals(out, written);
        assertEquals("hello", new String(Files.readAllBytes(written.toPath()), "UTF-8"));
        assertEquals(5, mapping.getBytesRead());
    }
}
