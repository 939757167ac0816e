package com.bridalix.x.soul.engine.viewmodel;

import static com.bridalix.MainLooper.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.net.protocol.INetService;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.x.login.model.LoginApi;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;
import com.bridalix.x.soul.engine.model.HttpApiModel;
import com.bridalix.x.soul.engine.model.MessageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.NetArea;
import cn.altavik.android.rudolph.Rudolph;

/** Job 37: the assistant's history, from the backend's feed, flattened into the rows of the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoulHistoryJobTest {

    @Test
    public void historyTurnsEachMessageIntoTimeTitleItemAndRatingRows() {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        MXApp.application = app;
        Rudolph.init(app);
        INetService net = MXNetServiceRouter.getInstance();
        assertTrue(net.init(app, 1));
        net.setErrorHandler(null);
        LoginApi api = net.getRetrofitService(LoginApi.class);
        String phone = "13800000001";
        assertTrue(api.sendSmsCode(phone).blockingFirst().isSuccess());
        XAppSettingsRouter.getAppSettings().setToken(
                api.loginByPhone(phone, NetArea.lastSms(phone)).blockingFirst().getData().getAuthToken());

        QueryHistoryMessageViewmodel viewModel = new QueryHistoryMessageViewmodel();
        viewModel.queryHistoryMessage2(app, 0);
        await(() -> viewModel.getMessageListLiveData().getValue() != null);

        // newest first: the product message (time, title, one row per product, and the rating
        // prompt as it is not rated yet), then the plain text (time and the text, no rating row)
        List<Class<?>> rows = new ArrayList<>();
        for (MessageType row : viewModel.getMessageListLiveData().getValue()) rows.add(row.getClass());
        assertEquals(List.of(HttpApiModel.MessageTime.class, HttpApiModel.TitleMessage.class,
                HttpApiModel.Product.class, HttpApiModel.Appraise.class,
                HttpApiModel.MessageTime.class, HttpApiModel.Normal.class), rows);
        HttpApiModel.Product product = (HttpApiModel.Product) viewModel.getMessageListLiveData().getValue().get(2);
        assertEquals("真丝衬衫", product.getProductName());
        assertEquals(1L, viewModel.getLastMessageId());

        // rating it "liked" (5): the next history shows the rating result in its place
        PullMessageViewmodel.Companion.evaluateSoulMessage2(app, HttpApiModel.Appraise.CODE_LIKE, "m2");
        // the rating is sent without a callback: read the history again until it shows
        QueryHistoryMessageViewmodel again = new QueryHistoryMessageViewmodel();
        for (int i = 0; i < 20 && !(again.getMessageListLiveData().getValue() != null
                && again.getMessageListLiveData().getValue().get(3) instanceof HttpApiModel.AppraiseResult); i++) {
            again = new QueryHistoryMessageViewmodel();
            QueryHistoryMessageViewmodel current = again;
            current.queryHistoryMessage2(app, 0);
            await(() -> current.getMessageListLiveData().getValue() != null);
        }
        HttpApiModel.AppraiseResult rated = (HttpApiModel.AppraiseResult) again.getMessageListLiveData().getValue().get(3);
        assertEquals(HttpApiModel.AppraiseResult.LIKE_RESULT, rated.getAppraiseStr());
    }
}
