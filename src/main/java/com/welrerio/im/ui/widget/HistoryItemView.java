/*
 * Fills one history row with the message time, the sender's name and a preview line. The sender
 * name comes from one of three sources: the local nickname for the user's own messages, a fixed
 * label for system messages, or an asynchronous customer-service lookup. pendingCsUserId ties each
 * lookup to the bind that started it, so when a row is rebound, a late answer for its earlier
 * sender cannot overwrite the new name.
 */
package com.welrerio.im.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.extension.MemberManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class HistoryItemView extends RelativeLayout {

    private static final String TAG = "HistoryItemView";
    /**
     * Held per view and used only on the main thread, so no formatter instance is shared across
     * threads.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private TextView tvUsername;
    private TextView tvMessage;
    private TextView tvTime;
    /**
     * The sender whose lookup this row is still waiting for. It is null when the current name
     * needs no lookup.
     */
    private String pendingCsUserId;


    /**
     * The name arrives later on the main thread. Until then tvUsername is empty, and a reply for a
     * sender this row no longer shows is ignored.
     */
    private void getCustomerServiceUser(String csUserId) {
        pendingCsUserId = csUserId;
        tvUsername.setText("");
        // The last observeOn decides the callback thread, so onNext and onError touch the TextView
        // on the main thread.
        MemberManager.getInstance()
                .getCustomerServiceUser(csUserId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleCallback<MCsUser>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors are only logged, so the username stays empty.
                        IMLogger.e(TAG, "getCustomerServiceUser error!", e);
                    }

                    @Override
                    public void onNext(@NotNull MCsUser mCsUser) {
                        // The captured csUserId belongs to the bind that started this request. A
                        // mismatch means the row has since been bound to a different sender or to
                        // a non-lookup sender.
                        if (!csUserId.equals(pendingCsUserId)) return;
                        tvUsername.setText(mCsUser.getCsName());
                    }
                });
    }

    public HistoryItemView(Context context) {
        this(context, null);
    }

    public HistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void bind(MChatMessage message) {
        try {
            // Cleared first, because the own-user and system branches set no new id. Without this,
            // a reply still pending from the previous bind would replace their name.
            pendingCsUserId = null;
            tvTime.setText(dateFormat.format(message.getServerTime()));
            // If getFromId returns null, equals throws here. The catch logs it, and the username
            // and preview keep their previous values.
            if (message.getFromId().equals(Config.userSettings().getImUserId())) {
                tvUsername.setText(IMKing.getNickname());
            } else {
                //根据from_id去获取对应的名称
                if ("system".equalsIgnoreCase(message.getFromId())) {
                    tvUsername.setText("系统");
                } else {
                    getCustomerServiceUser(message.getFromId());
                }
            }
            String msgTitle = message.getPreview();
            // A null or empty preview falls back to a fixed placeholder text, so the line is never
            // blank.
            if (TextUtils.isEmpty(msgTitle)) msgTitle = "系统消息";
            tvMessage.setText(msgTitle);
        } catch (Exception e) {
            IMLogger.e(TAG, "bind failed!", e);
        }
    }

    /**
     * Runs from the constructor. bind needs the three TextViews it finds, so it must run before
     * any bind.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_msg_history_sub, this);
        tvUsername = findViewById(R.id.tvUsername);
        tvMessage = findViewById(R.id.tvMessage);
        tvTime = findViewById(R.id.tvTime);
    }
}
