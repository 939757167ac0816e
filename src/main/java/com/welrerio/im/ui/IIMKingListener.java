/*
 * Declares the callbacks through which the chat UI hands work and questions to its host, all with
 * Activity, Context, View or plain value parameters. Some return strings for the host to supply,
 * and the rest are void actions. A nested annotation holds a set of string keys for the onSMP
 * overloads, and a nested class carries fields passed to onShowLogisticsDetail.
 */
package com.welrerio.im.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.welrerio.im.ui.listener.MessageAction;

public interface IIMKingListener {

    /**
     * Fields declared in an annotation are implicitly public static final; the annotation marks
     * onSMP parameters as meant to hold one of these keys.
     */
    @interface SMPKey {
        String KEY_1102 = "1102";
        String KEY_1103 = "1103";
        String KEY_1112 = "1112";
        String KEY_1177 = "1177";
        String KEY_1178 = "1178";
        String KEY_1181 = "1181";
        String KEY_1182 = "1182";
        String KEY_1183 = "1183";
        String KEY_1184 = "1184";
        String KEY_1185 = "1185";
        String KEY_1199 = "1199";
    }

    /**
     * As a class nested in an interface it is implicitly public static, a mutable holder of public
     * fields with no behaviour of its own.
     */
    class LogisticsHolder {
        public String id;
        public String tupianurl;
        public String optime;
        public String wuliugongsi;
        public String wuliuhao;
        public int pnum;
        public String pinpai;
        public String pinpaiurl;
        public String actendtime;
        public long aftersaletimeshuzi;
        public String adorderid;
        public int realpay;
        public String liveid;

        public int signstatus;
    }

    void onChooseOrder(Activity activity);

    /**
     * Single-key overload that also passes the triggering View; the varargs overload at the end
     * takes any number of keys.
     */
    void onSMP(View view, @SMPKey String key);

    void requestAsOrder(Context context, String orderId);

    /**
     * 显示售后详情
     */
    void showAsOrderDetail(Context context, String orderId);

    void showAsOrderList(Context context);

    void showProductDetail(Context context, String specid, String factoryid);

    void showOrderDetail(Context context, String orderid);

    /**
     * Receives the holder together with a factory id, an image URL and two int bounds named start
     * and end.
     */
    void onShowLogisticsDetail(Activity context, LogisticsHolder holder, String factoryId, String imgUrl, int start, int end);

    /**
     * 会话窗口的用户头像
     */
    String onUserAvatar();

    /**
     * 会话窗口的用户昵称
     */
    String onNickname();

    /**
     * 分享窗口的回调
     */
    void onShareWindow(Activity activity, int[] specId);

    void onTeam(Context activity, boolean close, String teamId);

    /**
     * 获取即将关闭会话文案
     */
    String getWillCloseConversation();

    /**
     * 获取关闭会话文案
     */
    String getCloseConversation();

    void onCrashReport(Throwable throwable);

    void onShowOrderList(Activity activity);

    void onEndChat(Activity activity);

    void onStartChat(Activity activity);

    void onAction(Activity activity, MessageAction<?, ?> action);

    /**
     * Varargs may be called with no keys, in which case the implementation receives an empty
     * array.
     */
    void onSMP(@SMPKey String... keys);
}
