/*
 * View contract for the chat screen; it is the type that IChatPresenter binds its IPresenter base
 * to. It declares only signatures, grouped around the message list and scrolling, menus and the
 * bottom bar, title and members, robot suggestion views, and order or platform screens. The
 * implementation decides what each call does.
 */
package com.welrerio.im.ui.chat;

import android.text.SpannableString;

import com.welrerio.im.akc.api.response.smart.FastServer;
import com.welrerio.im.akc.api.response.smart.Widgets;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.ui.base.IView;

import java.util.List;
import java.util.Map;

public interface IChatView extends IView {

    void refreshDataView();

    void checkDataScrollToEnd();

    void scrollToPosition(int position);

    void scrollToEnd();

    boolean isScrolled();

    void selection(int position);

    void setRefreshing(boolean refreshing);

    /**
     * Varargs of menu names, so several menus can be hidden in one call.
     */
    void hideMenu(String... menus);

    void updateBottomBar();

    void setChatWidgets(List<Widgets> widgets);

    void setFastMenu(String title, List<FastServer> faster);

    void updateRemindMe();

    void updateMembers(Map<String, MMember> members);

    void updateTitle(String title);

    void showStaffService();

    void showWindow();

    void onShowSmartThinkView(List<SpannableString> list);

    void onHideSmartThinkView();

    void showTwoDialog(String order);

    /**
     * Two overloads. One adds a second order id and a platform code, and the other takes only an
     * order id.
     */
    void showThreeOrder(String orderId, String fOrderId, String platformCode);

    void showThreeOrder(String orderId);

    /**
     * Receives the whole message along with the shop flag, SKU, image and group code as separate
     * arguments.
     */
    void jumpToPlatform(MChatMessage msg, int saasShop, String skuId, String image, String groupCode);

    void setCSMoreMenu();
}
