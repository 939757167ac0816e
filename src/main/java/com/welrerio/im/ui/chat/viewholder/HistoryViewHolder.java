/*
 * Renders a received card for content type 407 that previews up to two messages from an earlier
 * session and offers to continue the chat. findView looks up the views, wires the clicks and picks
 * csName from the configured channel. bindMessage pulls the TransferCallMsgBody out of the message
 * and hands it to request, which gets the session state and the two preview messages either from
 * values already stored on the body or from the API and message service. Async results touch the
 * views only if the holder still shows the same message object. They are also written back into
 * that message's body, so a later bind can reuse them.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import chat.message.click.HistoryDismissListener;
import app.helper.TextBuilders;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.SessionInfoReq;
import com.welrerio.im.akc.api.request.SessionMsgHistoryReq;
import com.welrerio.im.akc.api.response.SessionInfoResp;
import com.welrerio.im.akc.db.protocol.message.body.TransferCallMsgBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.http.protocol.observer.IMHttpObserver;
import com.welrerio.im.http.protocol.observer.IMSimpleObserver;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.dialog.ConvertDialog;
import com.welrerio.im.ui.dialog.HistoryDialog;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.utils.RxViewUtils;
import com.welrerio.im.ui.widget.HistoryItemView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@MessageCard(cardType = CardType.RECEIVE, contentType = 407)
public class HistoryViewHolder extends BaseViewHolder {

    private static final String TAG = "HistoryViewHolder";

    public HistoryViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    /**
     * Body of the bound message, set in bindMessage and read by onHistory for the session id. It
     * becomes null when the new message has no transfer body, and stays unchanged when there is no
     * message at all.
     */
    public TransferCallMsgBody body;
    /**
     * Resolved once in findView and reused in the card title, the subtitle and the transfer dialog
     * title.
     */
    public String csName;


    /**
     * The item context is cast to ChatActivity, so this holder must be hosted by that activity.
     * The dialog title is the prefix, then csName, then "...", and the dismiss listener receives
     * this holder.
     */
    private void onChat() {
        ChatActivity chatActivity = (ChatActivity) getItemView().getContext();

        ConvertDialog dialog = new ConvertDialog();
        dialog.setTitle(TextBuilders.newBuilderStr("正在为您转接")
                .append(csName)
                .append("...")
                .toString());
        dialog.setDismissListener(new HistoryDismissListener(this));
        dialog.show(chatActivity.getSupportFragmentManager(), "convert_dialog");
    }

    /**
     * The history request asks for 2 messages of body.sid, matching the two preview rows;
     * messageId "-1" and rollingType 2 are passed as they stand. It is only sent when the body has
     * no stored history.
     */
    private void request(TransferCallMsgBody body) {
        // Captured so the callbacks can detect that the holder was rebound to another message
        // while a request was running.
        final MChatMessage message = getMessage();
        SessionMsgHistoryReq req = new SessionMsgHistoryReq();
        req.messageId = "-1";
        req.sid = body.sid;
        req.size = 2;
        req.rollingType = 2;
        // A stored state of 2 is applied directly; any other state is refreshed from the server
        // first.
        if (body.state == 2) {
            setChat(body.state);
        } else {
            SessionInfoReq reqs = new SessionInfoReq();
            // Only one sid is queried, so only the first response entry is read.
            reqs.sids.add(body.sid);
            APIService.getInstance().getImApi().querySessionInfo(reqs)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new IMHttpObserver<List<SessionInfoResp>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            IMLogger.e("HistoryViewHolder", "querySessionInfo failed!", e);
                        }

                        @Override
                        public void onResponse(List<SessionInfoResp> list) {
                            // A null or empty list leaves both the state and the view as they
                            // were.
                            if (!(list == null || list.size() <= 0)) {
                                body.state = list.get(0).state;
                                // The body is updated even after the holder has been rebound, so
                                // the state still reaches its own message; only the view update is
                                // skipped.
                                if (getMessage() == message) setChat(body.state);
                                message.setBodyByObject(body);
                            }
                        }
                    });
        }

        // Stored history is shown without a query.
        if (body.history != null) {
            setHistory(body.history);
        } else {
            IMService.get().getMessageService().queryHistoryMsgBySession(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new IMSimpleObserver<List<MChatMessage>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            IMLogger.e("HistoryViewHolder", "queryHistoryMsgBySession failed!", e);
                        }

                        @Override
                        public void onNext(@NotNull List<MChatMessage> mChatMessages) {
                            // Same rebind guard as for the state.
                            if (getMessage() == message) HistoryViewHolder.this.setHistory(mChatMessages);
                            // History is stored only if the state is already 2 when this callback
                            // runs; otherwise the next bind queries again.
                            if (body.state == 2) {
                                body.history = mChatMessages;
                                message.setBodyByObject(body);
                            }

                        }
                    });
        }
    }

    /**
     * Opens HistoryDialog for the current body.sid. Its chat button first dismisses that dialog
     * and then opens the transfer dialog.
     */
    private void onHistory() {
        ChatActivity chatActivity = (ChatActivity) getItemView().getContext();
        FragmentManager manager = chatActivity.getSupportFragmentManager();
        HistoryDialog dialog = new HistoryDialog();
        dialog.setOnChat(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onChat();
            }
        });
        dialog.setSid(body.sid);
        dialog.show(manager, "history_dialog");
    }


    private View llChat;
    private TextView tvTitle, tvSubTitle, tvHistory;
    private HistoryItemView itemView1, itemView2;


    /**
     * Only state 1 shows the continue-chat entry; every other value, 2 included, hides it.
     */
    private void setChat(int state) {
        llChat.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Binds the first two messages to the two rows and hides any row with no message. For example,
     * a one-item list shows itemView1 and hides itemView2. Entries after the second are ignored.
     */
    private void setHistory(List<MChatMessage> history) {
        if (history.size() > 0) {
            MChatMessage message1 = history.get(0);
            itemView1.bind(message1);
            itemView1.setVisibility(View.VISIBLE);
        } else itemView1.setVisibility(View.GONE);

        if (history.size() > 1) {
            MChatMessage message2 = history.get(1);
            itemView2.bind(message2);
            itemView2.setVisibility(View.VISIBLE);
        } else itemView2.setVisibility(View.GONE);
    }



    @Override
    public int getLayout() {
        return R.layout.item_msg_history;
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        // With no message, or no transfer body, no request is made and the views keep their
        // previous content.
        MChatMessage message = getMessage();
        if (message == null)
            return;

        body = message.getBodyOf(TransferCallMsgBody.class);
        if (body == null)
            return;
        request(body);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        itemView1 = itemView.findViewById(R.id.itemView1);
        itemView2 = itemView.findViewById(R.id.itemView2);
        tvHistory = itemView.findViewById(R.id.tvHistory);
        llChat = itemView.findViewById(R.id.llChat);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubTitle = itemView.findViewById(R.id.tvSubTitle);

        // llChat opens the transfer dialog directly, while both preview rows and tvHistory open
        // the history dialog.
        RxViewUtils.clicks(llChat, view -> onChat());

        RxViewUtils.clicks(itemView1, view -> onHistory());
        RxViewUtils.clicks(itemView2, view -> onHistory());
        RxViewUtils.clicks(tvHistory, view -> onHistory());

        // The channel "xApp", compared case-insensitively, selects cs_name_xd; any other channel,
        // including null, selects cs_name_akc.
        String channel = Config.configuration().getChannel();
        csName = itemView.getContext().getString("xApp".equalsIgnoreCase(channel) ?
                R.string.cs_name_xd : R.string.cs_name_akc);

        tvTitle.setText(TextBuilders.newBuilderStr("您近期与")
                .append(csName)
                .append("的聊天记录")
                .toString());


        StringBuilder charSequence = TextBuilders.newBuilderStr("继续咨询");
        TextBuilders.appendAndShowText(charSequence, csName, tvSubTitle);
    }
}
