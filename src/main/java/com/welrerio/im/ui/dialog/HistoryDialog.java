/*
 * Shows a bottom sheet of past customer-service chat messages for one session id, fetched from the
 * IM message service in pages of LIMIT. setViewStates, which needs the views bound in
 * onViewCreated, builds the adapter over the shared chatMessages list, titles the sheet and
 * requests the first page. Pulling down at the top requests the page rolled up from the first held
 * message. Every non-empty page is prepended and the adapter refreshed, while an empty page turns
 * the pull gesture off.
 */
package com.welrerio.im.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.dialog.HistoryDialogCloseListener;
import app.helper.TextBuilders;

import com.welrerio.im.akc.api.request.SessionMsgHistoryReq;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.http.protocol.observer.IMSimpleObserver;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.adapter.ChatAdapter;
import com.welrerio.im.ui.chat.model.ChatModel;
import com.welrerio.im.ui.utils.RxViewUtils;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 历史聊天记录
 */
@Page(name = "客服IM聊天记录")
public class HistoryDialog extends BottomDialog implements AbsListView.OnScrollListener {

    private static final String TAG = "HistoryDialog";

    /**
     * Page size sent with every history request.
     */
    private static final int LIMIT = 20;

    private ImageView ivClose;
    private ListView listView;
    private SwipeRefreshLayout swipeRefresh;
    private View llChat;
    private TextView tvSubTitle;
    private TextView tvTitle;

    private View.OnClickListener onChatListener;

    private ChatAdapter chatAdapter;
    /**
     * Backing list handed to ChatAdapter; it is changed in place and the adapter notified, so it
     * must not be replaced.
     */
    private final List<MChatMessage> chatMessages = new ArrayList<>();

    /**
     * Session id sent with every request; it must be set through setSid before setViewStates,
     * which requests the first page.
     */
    private String sid;


    /**
     * 查询历史聊天记录
     */
    private void queryMessage(String messageId, @SessionMsgHistoryReq.RollType int rollType) {
        IMLogger.d(TAG, TextBuilders.newBuilderFiveMixed("queryMessage, messageId=", messageId, ", rollType=", rollType, ", sid=")
                .append(sid).toString());
        SessionMsgHistoryReq sessionMsgHistoryReq = new SessionMsgHistoryReq();
        sessionMsgHistoryReq.messageId = messageId;
        sessionMsgHistoryReq.sid = sid;
        sessionMsgHistoryReq.size = LIMIT;
        sessionMsgHistoryReq.rollingType = rollType;
        // The request runs on the io scheduler, the ChatModel message filter runs there as well,
        // and results arrive on the main thread where the views are touched.
        IMService.get()
                .getMessageService()
                .queryHistoryMsgBySession(sessionMsgHistoryReq)
                .subscribeOn(Schedulers.io())
                .map(ChatModel.get().getMessageFilter(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IMSimpleObserver<List<MChatMessage>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.e(TAG, "queryMessage failed!", throwable);
                        // Stops the spinner so a failed load does not leave the layout stuck
                        // refreshing.
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(@NotNull List<MChatMessage> mChatMessages) {
                        // 没有消息了，取消下拉动作
                        if (mChatMessages.size() == 0) {
                            // An empty page turns the pull gesture off; onScroll recomputes the
                            // enabled state on its next callback.
                            swipeRefresh.setEnabled(false);
                        } else {
                            addMessages(mChatMessages);
                        }
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }

    private String getFirstMessageId() {
        if (chatMessages != null && chatMessages.size() > 0) {
            return chatMessages.get(0).getMessageId();
        }
        // Sentinel sent as messageId while nothing is loaded, as on the first request from
        // setViewStates.
        return "-1";
    }

    private String getLastMessageId() {
        if (chatMessages != null && chatMessages.size() > 0) {
            return chatMessages.get(chatMessages.size() - 1).getMessageId();
        }
        return "-1";
    }

    private void lastPage() {
        queryMessage(getLastMessageId(), SessionMsgHistoryReq.RollType.SCROLL_DOWN);
    }

    public void addMessages(List<MChatMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        // Prepends at index 0 in the page's own order: with held [m5, m6] and page [m3, m4] the
        // list becomes [m3, m4, m5, m6].
        chatMessages.addAll(0, messages);
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_history;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean enable = false;
        // With no child views the gesture stays off. Example: first visible position 0 but its top
        // at -12 px means the list is partly scrolled, so refresh stays disabled.
        if (view != null && view.getChildCount() > 0) {
            // check if the first item of the list is visible
            boolean firstItemVisible = view.getFirstVisiblePosition() == 0;
            // check if the top of the first item is visible
            boolean topOfFirstItemVisible = view.getChildAt(0).getTop() == 0;
            // enabling or disabling the refresh layout
            enable = firstItemVisible && topOfFirstItemVisible;
        }
        swipeRefresh.setEnabled(enable);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivClose = view.findViewById(R.id.ivClose);
        listView = view.findViewById(R.id.listView);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        llChat = view.findViewById(R.id.llChat);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);
        tvTitle = view.findViewById(R.id.tvTitle);
    }

    public void setOnChat(View.OnClickListener onChat) {
        this.onChatListener = onChat;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViewStates() {
        ivClose.setOnClickListener(new HistoryDialogCloseListener(this));
        chatAdapter = new ChatAdapter(
                false,
                chatMessages, null);
        chatAdapter.setHistory(true);
        // Each pull keys on the current first message, so repeated pulls move on from whatever
        // addMessages prepended last.
        swipeRefresh.setOnRefreshListener(() -> queryMessage(getFirstMessageId(), SessionMsgHistoryReq.RollType.SCROLL_UP));
        listView.setOnScrollListener(this);
        listView.setAdapter(chatAdapter);
        String csName = "xApp".equalsIgnoreCase(Config.configuration().getChannel()) ? getString(R.string.cs_name_xd)
                : getString(R.string.cs_name_akc);
        tvTitle.setText("您近期与" + csName + "的相关聊天记录");
        tvSubTitle.setText("继续咨询" + csName);
        // The chat button is wired only if setOnChat ran before this method; a later call has no
        // effect on the click.
        if (onChatListener != null) {
            RxViewUtils.clicks(llChat,
                    unit -> onChatListener.onClick(llChat));
        }
        // Requested last, after the adapter and refresh layout exist for the response to use.
        lastPage();
    }
}
