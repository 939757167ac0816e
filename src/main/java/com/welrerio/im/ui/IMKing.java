/*
 * Static facade over two process-wide fields: the application context, set only by init, and the
 * host listener, set by setIMKingListener. init must run before getWillCloseConversation or
 * getCloseConversation need their fallback text, because both read appContext. The show and notify
 * methods forward straight to the listener and do nothing while none is set. The text getters
 * likewise prefer the listener's answer and fall back to this module's resources. startChat, and
 * the /cs/chat route built on it, resolves a merchant to its first customer-service group
 * asynchronously and then builds and starts the chat on the main thread.
 */
package com.welrerio.im.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.altavik.android.rudolph.annotations.Route;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.TokenReq;
import com.welrerio.im.akc.api.response.AKCRefreshTokenResponse;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.chat.ChatActivityRouter;
import com.welrerio.im.ui.chat.ToChatBody;
import com.welrerio.im.ui.chat.cs.WaitText;
import com.welrerio.im.ui.listener.MessageAction;
import com.welrerio.im.ui.toast.IMToaster;

import im.ui.PayloadsConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The IM UI's entry: starts the IM SDK, logs IM in and out with the host's session, opens the
 * customer-service chat of a merchant, and hands the UI's actions to the host's listener.
 */
public class IMKing {

    private static final String TAG = "IMKing";

    /**
     * 接入地区：1 = 中文环境（默认），0 = 英文环境
     */
    public static final int DEFAULT_LOCATION_TYPE = 1;

    /**
     * The application context rather than the caller's, so this static field holds no Activity
     * alive; it stays null until init runs.
     */
    private static Context appContext;
    /**
     * While null, every forwarding method below is a no-op and the text getters use this module's
     * defaults.
     */
    private static IIMKingListener listener;

    /**
     * Starts the SDK: the app key names this client to the IM server, the IM API and the customer-service
     * API (served beside it) take the configured IM API url, and a missing IM token is fetched for the logged-in user;
     * the chat's message cards are registered.
     */
    public static void init(Context context, String appKey, IConfiguration configuration, boolean debug) {
        appContext = context.getApplicationContext();
        configuration.setClientId(appKey);
        APIService.getInstance().setImUrl(configuration.getImApiUrl()).setCsUrl(configuration.getImApiUrl());
        // blockingFirst makes the token request synchronous: the thread the SDK calls it on waits
        // until the refresh's first answer has been converted to AKCRefreshTokenResponse.
        IMService.get().init(appContext, configuration).setDebug(debug)
                .setTokenRequest((userId, userToken) -> APIService.getInstance().getImApi()
                        .refreshToken(new TokenReq(userId))
                        .map(response -> response.getData().toJavaObject(AKCRefreshTokenResponse.class))
                        .blockingFirst());
        CardRegister.get().init();
    }

    /**
     * Replaces any earlier listener; passing null turns all forwarding off.
     */
    public static void setIMKingListener(IIMKingListener imKingListener) {
        listener = imKingListener;
    }

    /**
     * Fire-and-forget: the login runs on the io scheduler, and its outcome, ready or failed, is
     * only logged, so the caller receives no result.
     */
    public static void login(String userId, String token, int level) {
        IMService.get().login(userId, token, level)
                .subscribeOn(Schedulers.io())
                .subscribe(ready -> IMLogger.i(TAG, "login, ready=" + ready),
                        e -> IMLogger.e(TAG, "login failed!", e));
    }

    /**
     * Same fire-and-forget shape as login: quitting runs on the io scheduler and its outcome is
     * only logged.
     */
    public static void logout() {
        IMService.get().quit()
                .subscribeOn(Schedulers.io())
                .subscribe(quit -> IMLogger.i(TAG, "logout, quit=" + quit),
                        e -> IMLogger.e(TAG, "logout failed!", e));
    }

    /**
     * Opens the chat with the merchant's customer service: its service group is fetched, then the
     * chat is started with the group's settings; {@code builder} may add extras before the start.
     */
    public static void startChat(Context context, String merchantCode, int locationType,
                                 Consumer<? super ChatActivityRouter.Builder> builder) {
        IMLogger.i(TAG, "startChat, merchantCode=" + merchantCode + ", locationType=" + locationType);
        // Results are observed on the main thread because the subscriber shows toasts and starts
        // the chat screen.
        IMService.get().getConversationService().getSmartCSGroup(merchantCode, locationType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups -> {
                    // An empty answer is handled like a failure: the same no-service-group toast
                    // is shown and no chat opens.
                    if (groups.isEmpty()) {
                        IMToaster.showShortAlert(context, context.getString(R.string.imui_no_cs_group));
                        return;
                    }
                    // Only the first group is used; any further groups in the answer are ignored.
                    MConversation group = groups.get(0);
                    // Every routing value comes from the group except locationType and
                    // merchantCode, which echo this method's own arguments.
                    ChatActivityRouter.Builder chat = ChatActivityRouter.builder()
                            .chatId(group.getChatId())
                            .chatName(group.getChatName())
                            .chatType(group.getMsgType())
                            .locationType(locationType)
                            .merchantCode(merchantCode)
                            .robotStatus(group.getRobotStatus())
                            .robotNickName(group.getRobotNickName())
                            .robotAvatar(group.getRobotAvatar())
                            .beginTime(group.getStartTime())
                            .endTime(group.getEndTime())
                            .manualCount(group.getChangeManualServiceCount())
                            .groupChannel(group.getGroupChannel());
                    // builder runs after all defaults are set, so it may override any of them; if
                    // accept throws, RxJava hands the exception to the error consumer below, which
                    // logs it and shows the toast.
                    if (builder != null) {
                        builder.accept(chat);
                    }
                    chat.build().start(context);
                }, e -> {
                    // Any error, from the lookup or from building the chat, ends in the same toast
                    // as an empty answer.
                    IMLogger.e(TAG, "startChat failed!", e);
                    IMToaster.showShortAlert(context, context.getString(R.string.imui_no_cs_group));
                });
    }

    /**
     * The /cs/chat route: the payloads come as the JSON text of a ToChatBody list.
     */
    @Route("/cs/chat")
    public static void chat(Context context, String merchantCode, int locationType, String payloads) {
        // A null or empty payloads string gives a null list, which PayloadsConsumer still
        // receives; malformed JSON makes Gson throw here, before the group lookup starts.
        List<ToChatBody<?>> bodies = TextUtils.isEmpty(payloads) ? null
                : new Gson().fromJson(payloads, new TypeToken<List<ToChatBody<?>>>() { }.getType());
        startChat(context, merchantCode, locationType, new PayloadsConsumer(bodies));
    }

    /**
     * This method and the ones after it, through onSMP, hand their arguments to the listener
     * unchanged and silently do nothing while no listener is set.
     */
    public static void showOrderList(Activity activity) {
        if (listener != null) {
            listener.onShowOrderList(activity);
        }
    }

    public static void showOrderDetail(Context context, String twoOrderNo) {
        if (listener != null) {
            listener.showOrderDetail(context, twoOrderNo);
        }
    }

    public static void showAsOrderDetail(Context context, String threeOrderId) {
        if (listener != null) {
            listener.showAsOrderDetail(context, threeOrderId);
        }
    }

    public static void showAsOrderList(Context context) {
        if (listener != null) {
            listener.showAsOrderList(context);
        }
    }

    public static void requestAsOrder(Context context, String threeOrderId) {
        if (listener != null) {
            listener.requestAsOrder(context, threeOrderId);
        }
    }

    public static void showProductDetail(Context context, String liveId, String productId) {
        if (listener != null) {
            listener.showProductDetail(context, liveId, productId);
        }
    }

    public static void showLogisticsDetail(Activity activity, IIMKingListener.LogisticsHolder holder,
                                           String twoOrderNo, String chatId, int webChannel, int locationType) {
        if (listener != null) {
            listener.onShowLogisticsDetail(activity, holder, twoOrderNo, chatId, webChannel, locationType);
        }
    }

    public static void notifyTeamClicked(Context context, boolean isManager, String chatId) {
        if (listener != null) {
            listener.onTeam(context, isManager, chatId);
        }
    }

    public static void notifyMessageAction(Activity activity, MessageAction<?, ?> action) {
        if (listener != null) {
            listener.onAction(activity, action);
        }
    }

    public static void notifyShareWindowClicked(Activity activity, int[] levels) {
        if (listener != null) {
            listener.onShareWindow(activity, levels);
        }
    }

    public static void notifyStartChat(Activity activity) {
        if (listener != null) {
            listener.onStartChat(activity);
        }
    }

    public static void notifyEndChat(Activity activity) {
        if (listener != null) {
            listener.onEndChat(activity);
        }
    }

    public static void onSMP(View view, String key) {
        if (listener != null) {
            listener.onSMP(view, key);
        }
    }

    /**
     * The host's text, else this module's, with the minutes left before the chat closes.
     */
    public static String getWillCloseConversation(int leaveTime) {
        // A null or empty host text falls back to the resource string, which needs appContext from
        // init.
        String text = listener != null ? listener.getWillCloseConversation() : null;
        if (TextUtils.isEmpty(text)) {
            text = appContext.getString(R.string.imui_will_close_conversation);
        }
        // Example: a text of "closing in %d min" with leaveTime 3 gives "closing in 3 min"; a text
        // without a placeholder comes back unchanged, since String.format ignores extra arguments.
        return String.format(text, leaveTime);
    }

    public static String getCloseConversation() {
        String text = listener != null ? listener.getCloseConversation() : null;
        // Same fallback as above, without formatting; an empty host text counts as missing.
        return TextUtils.isEmpty(text) ? appContext.getString(R.string.imui_close_conversation) : text;
    }

    public static WaitText getWaitText() {
        // A new WaitText is built on each call; nothing is cached.
        return new WaitText();
    }

    /**
     * Null while no listener is set, and whatever the host returns otherwise.
     */
    public static String getUserAvatar() {
        return listener != null ? listener.onUserAvatar() : null;
    }

    public static String getNickname() {
        return listener != null ? listener.onNickname() : null;
    }

    /**
     * Message rows show their sequence and types in debug builds only.
     */
    public static boolean isDebugMessage() {
        return BuildConfig.DEBUG;
    }
}
