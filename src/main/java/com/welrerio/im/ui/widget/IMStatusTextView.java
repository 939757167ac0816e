/*
 * Shows a title with a connection-status suffix and follows the IM client's connection, sign-in
 * and sync states through IMService listener callbacks. Those callbacks can arrive off the main
 * thread, so each one posts its work to the view. The last handled state triple is stored, and a
 * report that repeats it is ignored. An optional network-error view is shown only for the
 * network-error state, and tapping it starts a delayed reconnect. The view registers as a listener
 * at construction, unregisters on detach, and registers again on attach.
 */
package com.welrerio.im.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.IClient;

import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import com.welrerio.im.core.protocol.IMSyncState;
import com.welrerio.im.http.protocol.observer.IMSimpleObserver;

public class IMStatusTextView extends AppCompatTextView implements IClient.OnConnectListener {

    private static final String TAG = "IMStatusTextView";

    /**
     * 状态 — 连接断开
     */
    public static final int STATE_DISCONNECTED = 0;

    /**
     * 连接状态
     */
    private int connState = 3;
    /**
     * Together with connState, these are the last state triple that was handled. An incoming
     * report equal to the initial values (3, 2, 2) is treated as unchanged and redraws nothing.
     */
    private int signState = 2;
    private int syncState = 2;

    private String title;
    /**
     * The current status suffix, kept so setTitle can redraw with the latest status.
     */
    private String txtStatus;

    private View mNetWorkErrorView;
    /**
     * Runs on the main thread each time the state changes into connected, signed in and
     * synchronized. Any exception it throws is logged and does not stop the status update.
     */
    private Action onConnectedAction;

    public IMStatusTextView(Context context) {
        this(context , null);
    }

    public IMStatusTextView(Context context, AttributeSet attrs) {
        this(context , attrs , android.R.attr.textViewStyle);
    }

    public IMStatusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Registers at construction. It unregisters on detach and registers again on attach.
     */
    private void init() {
        IMService.get().addStateChangeListener(this);
    }

    private void onConnectedAction() {
        IMLogger.i(TAG, "onConnectedAction");

        if (null != onConnectedAction) {
            try {
                onConnectedAction.run();
            } catch (Exception e) {
                IMLogger.e(TAG, e);
            }
        }
    }

    /**
     * Sets connState to 2 right away, so a later report of connecting with the same sign and sync
     * states counts as no change. The client call is delayed 2 s. If no client exists by then,
     * nothing reconnects and the text stays on connecting until the state next changes.
     */
    private void reconnect() {
        IMLogger.i(TAG, "reconnect");

        showConnectingStatus();
        connState = 2;

        postDelayed(() -> {
            IClient client = IMService.get().getClient();
            if (client != null) {
                client.reconnect().subscribeOn(Schedulers.io()).subscribe(new IMSimpleObserver<>());
            }
        }, 2000);
    }

    private void setTitleStatus(String status) {
        txtStatus = status;

        // Example: title "客服" with status "连接中…" shows "客服(连接中…)". An empty status shows the title
        // alone. An empty title hides the view whatever the status.
        String showStr = title;
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(status)) {
            showStr = title + "(" + status + ")";
        }

        if (TextUtils.isEmpty(showStr)) {
            setVisibility(GONE);
        } else {
            setText(showStr);
            setVisibility(VISIBLE);
        }
    }

    /**
     * 状态 — 连接成功
     */
    private void showConnectedStatus() {
        setTitleStatus("");

        if (null != mNetWorkErrorView) {
            mNetWorkErrorView.setVisibility(GONE);
        }

    }

    /**
     * 状态 — 连接中...
     */
    private void showConnectingStatus() {
        setTitleStatus("连接中…");

        if (null != mNetWorkErrorView) {
            mNetWorkErrorView.setVisibility(GONE);
        }

    }

    /**
     * 状态 — 连接错误
     */
    private void showDisconnectedStatus() {
        setTitleStatus("未连接");

        if (null != mNetWorkErrorView) {
            mNetWorkErrorView.setVisibility(GONE);
        }
    }

    private void showLoginStatus() {
        setTitleStatus("登录中…");

        if (null != mNetWorkErrorView) {
            mNetWorkErrorView.setVisibility(GONE);
        }

    }

    /**
     * 状态 — 网络不通
     */
    private void showNetworkErrorStatus() {
        // Uses the same label as the disconnected state. Only here is the network-error view
        // shown.
        setTitleStatus("未连接");

        if (null != mNetWorkErrorView) {
            mNetWorkErrorView.setVisibility(VISIBLE);
        }

    }


    /**
     * 状态 — 收取中
     */
    private void showReceivingStatus() {
        setTitleStatus("收取中…");

        if (null != mNetWorkErrorView) {
            mNetWorkErrorView.setVisibility(GONE);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        IMLogger.i(TAG, "onAttachedToWindow");

        // Removed before adding, so the registration made at construction is not doubled when the
        // view first attaches.
        IMService.get().removeStateChangeListener(this);
        IMService.get().addStateChangeListener(this);
    }

    @Override
    public void onConnected(IClient client) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        IMLogger.i(TAG, "onDetachedFromWindow");

        IMService.get().removeStateChangeListener(this);
    }

    @Override
    public void onDisconnected(IClient client) {
        IMLogger.i(TAG, "onDisconnected");

        // The status changes here without updating the stored triple, so the next stateChanged is
        // still compared with the last state it handled.
        post(this::showDisconnectedStatus);
    }

    @Override
    public void onFailed(IClient client, int err, String errDesc) {
        IMLogger.i(TAG, "onFailed, code=" + err + ", message=" + errDesc);
    }

    public void setNetworkErrorView(View mNetWorkErrorView) {
        this.mNetWorkErrorView = mNetWorkErrorView;
        // Passing null throws here, because the click listener is set without a check.
        this.mNetWorkErrorView.setOnClickListener(v -> reconnect());
    }

    public void setOnConnectedAction(Action onConnectedAction) {
        this.onConnectedAction = onConnectedAction;
    }

    public void setTitle(String title) {
        this.title = title;

        // Redraws with the stored status so a title change keeps the current suffix.
        setTitleStatus(txtStatus);
    }

    @Override
    public void stateChanged(IClient client, int newConnState, int newSignState, int newSyncState) {
        // Logged on the caller's thread. The comparison and the drawing happen later on the main
        // thread, in the order the reports were posted.
        IMLogger.i(TAG, "setState, connState=" + newConnState
                + ", signState=" + newSignState
                + ", syncState=" + newSyncState);

        post(() -> {

            if (connState != newConnState || signState != newSignState || syncState != newSyncState) {
                IMLogger.i(TAG, "change");

                switch (newConnState) {
                    case STATE_DISCONNECTED: {
                        showDisconnectedStatus();
                        break;
                    }

                    // State 1 only hides the error view and leaves the text as it was.
                    case 1: {
                        if (null != mNetWorkErrorView) {
                            mNetWorkErrorView.setVisibility(GONE);
                        }

                        break;
                    }

                    case 2: {
                        showConnectingStatus();
                        break;
                    }

                    case 3: {
                        // With connState 3, sign state 2 together with a syncing or synced state
                        // picks the status, and sign state 1 shows logging in. Any other
                        // combination leaves the display unchanged, although the triple is still
                        // recorded.
                        if (newSignState == 2) {
                            if (newSyncState == IMSyncState.Synchronizing) {
                                showReceivingStatus();
                            } else if (newSyncState == IMSyncState.Synchronized) {
                                showConnectedStatus();

                                onConnectedAction();
                            }
                        } else if (newSignState == 1) {
                            showLoginStatus();
                        }

                        break;
                    }

                    case 4: {
                        showNetworkErrorStatus();
                        break;
                    }

                    default: {

                        break;
                    }
                }

                // Recorded for every changed report, including ones the switch ignores, so a
                // repeat of an ignored state also causes no redraw.
                connState = newConnState;
                signState = newSignState;
                syncState = newSyncState;
            }

        });

    }

}
