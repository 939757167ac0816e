package com.welrerio.im.akc.sdk;

import static org.junit.Assert.assertEquals;

import com.bridalix.MainLooper;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.utils.AppSettings;
import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.AkcHeaderInterceptor;
import com.welrerio.im.akc.api.request.SessionMsgHistoryReq;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * Job 22: the history of a customer-service session, fetched through IMApi with the IM token the
 * token refresh issued, comes back as chat messages filed under the customer-service group.
 */
@RunWith(RobolectricTestRunner.class)
public class ImAkcSessionTest {

    @Before
    public void signIn() {
        Backend.start();
        AppSettings.putString("KEY_USER_ID", "u-2001");
        IMContext.get().setContext(RuntimeEnvironment.getApplication());
        // what IM login sets first
        IMGlobalSettings.get().setClientUserId("u-2001");
        APIService.getInstance().setImUrl(MXGatewayRouter.getGateway().getImApiUrl());
        // what the IM connect ack stores
        Config.userSettings().setImUserId("u-2001");
    }

    /** Signs the app user out again: AppSettings keeps a read user id for the whole process. */
    @After
    public void signOut() throws ReflectiveOperationException {
        AppSettings.putString("KEY_USER_ID", "");
        Field cached = AppSettings.class.getDeclaredField("cachedUserId");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @Test
    public void sessionHistoryComesBackAsMessagesOfTheGroupChat() {
        List<String> token = new ArrayList<>();
        IMService.get().getIMSdkService().refreshToken("u-2001").subscribe(token::add);
        MainLooper.await(() -> !token.isEmpty());

        SessionMsgHistoryReq req = new SessionMsgHistoryReq();
        req.sid = "s-100";
        req.messageId = "-1";
        req.size = 2;
        req.rollingType = SessionMsgHistoryReq.RollType.SCROLL_DOWN;
        List<List<MChatMessage>> pages = new ArrayList<>();
        IMService.get().getMessageService().queryHistoryMsgBySession(req).subscribe(pages::add);
        MainLooper.await(() -> !pages.isEmpty());

        List<MChatMessage> messages = pages.get(0);
        assertEquals(2, messages.size());
        assertEquals("衬衫什么时候发货？", messages.get(0).getBodyOf(TextBody.class).content);
        assertEquals("今天下午发出", messages.get(1).getBodyOf(TextBody.class).content);
        // mine is filed under the group I wrote to, the agent's under its group
        assertEquals("g-shop", messages.get(0).getChatId());
        assertEquals("g-shop", messages.get(1).getChatId());
    }

    /** A POST whose connection drops after it was sent is reported, not sent a second time. */
    @Test
    public void aPostWhoseConnectionDropsIsNotSentAgain() throws Exception {
        okhttp3.mockwebserver.MockWebServer server = new okhttp3.mockwebserver.MockWebServer();
        for (int i = 0; i < 2; i++) {
            server.enqueue(new okhttp3.mockwebserver.MockResponse()
                    .setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AFTER_REQUEST));
        }
        server.start();
        try {
            okhttp3.OkHttpClient http = new okhttp3.OkHttpClient.Builder().retryOnConnectionFailure(false)
                    .addInterceptor(AkcHeaderInterceptor.get()).build();
            okhttp3.Request post = new okhttp3.Request.Builder().url(server.url("/cs/send"))
                    .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), "{}")).build();
            try {
                http.newCall(post).execute().close();
                org.junit.Assert.fail("the dropped connection was not reported");
            } catch (java.io.IOException expected) {
            }
            assertEquals(1, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }
}
