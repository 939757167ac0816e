/*
 * Backs the chat message list. Each row's view holder is created through CardRegister by view
 * type, or as a SystemViewHolder for system messages. The holder is then rebound with its message,
 * sender member, checkbox and timestamp state, and the callbacks the screen registered through the
 * fluent setters. Row clicks go through one shared listener, which either toggles multi-selection,
 * starts audio playback or passes the click on. Playback runs through the shared Player instance,
 * and lastPlayingMsg tracks which message carries the playing flag so the completion and failure
 * callbacks can clear it. Setters only store values, which reach holders the next time getView
 * binds a row; only setSelectMode refreshes the list itself.
 */
package com.welrerio.im.ui.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.helper.TextBuilders;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.annotations.MsgType;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.CardRegister;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.media.OnMediaPlayerListener;
import com.welrerio.im.ui.chat.media.Player;
import com.welrerio.im.ui.chat.view.RedPacketDialog;
import com.welrerio.im.ui.chat.viewholder.CSSatisfactionViewHolder;
import com.welrerio.im.ui.chat.viewholder.IHolder;
import com.welrerio.im.ui.chat.viewholder.RecvAudioViewHolder;
import com.welrerio.im.ui.chat.viewholder.RecvRedPacketViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendAudioViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendRedPacketViewHolder;
import com.welrerio.im.ui.chat.viewholder.SendSnapshotViewHolder;
import com.welrerio.im.ui.chat.viewholder.SystemViewHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizReceivedMenuViewHolder;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendOrderHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartFeedBackViewHolder;
import com.welrerio.im.ui.chat.viewholder.smart.SmartItemHotIssueViewHolder;
import com.welrerio.im.ui.toast.IMToaster;
import com.welrerio.im.ui.utils.PxUtils;
import com.welrerio.im.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatAdapter extends BaseAdapter implements OnMediaPlayerListener{
    /**
     * Five minutes in milliseconds (300,000). A row shows its timestamp when its server time is at
     * least this far past the previous row's.
     */
    public static final long TIME_SHOW = 5 * 60 * 1000;
    /**
     * chat messages
     */
    private List<MChatMessage> messages;

    /**
     * Message whose playing flag was last set by playRecord; it is the one cleared when playback
     * stops, completes or fails.
     */
    private MChatMessage lastPlayingMsg;

    private boolean isTeam;

    private Map<String, MMember> members;

    private IHolder.Listener listener;

    /**
     * Pixel width handed to the send and receive audio holders; it stays 0 until setSoundWidth
     * runs.
     */
    private int sound_msg_bg_total_width;

    private OnItemSelectListener onItemSelectListener;

    private View.OnClickListener onClickListener;

    private SendSnapshotViewHolder.SendSnapshotViewListener onSendSnapshotClickListener;

    /**
     * maximum selectable is 9 items.
     */
    private ArrayList<MChatMessage> selectedList = new ArrayList<MChatMessage>();

    private View.OnLongClickListener onItemLongClick;

    private CSSatisfactionViewHolder.OnSatisfactionCallback onSatisfactionCallback;

    private BizReceivedMenuViewHolder.SmartBotMenuClickCallback mSmartBotMenuClickCallback;

    private SmartFeedBackViewHolder.SmartFeedbackMessageCallback mSmartFeedbackMessageCallback;

    private SmartItemHotIssueViewHolder.SmartItemHotIssueCallback mSmartItemHotIssueCallback;

    private BizSendOrderHolder.SmartSendOrderListener smartSendOrderListener;
    /**
     * multi select mode
     */
    private int selectMode;

    /**
     * When true, holders are marked as history, and the snapshot, satisfaction and smart bot
     * callbacks are not attached to them.
     */
    private boolean isHistory = false;

    private static final String TAG = "ChatAdapter";

    /**
     * Shared click handler set on every holder except red packet rows, which get receiveRedPack
     * instead. It reads the message from the view's R.id.chat_message tag and ignores views
     * without one.
     */
    private final View.OnClickListener onItemClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MChatMessage chatMessage = (MChatMessage) v.getTag(R.id.chat_message);
            if (chatMessage == null)
                return;

            // While forwarding or sharing, a click never reaches audio playback or
            // onClickListener. Any other select mode falls through to the normal handling.
            switch (selectMode) {
                case ChatActivity.SELECT_MODE_FORWARD:
                case ChatActivity.SELECT_MODE_SHARE:
                    // in select mode 2 only messages of content type 1 can be selected
                    if (selectMode == ChatActivity.SELECT_MODE_SHARE && chatMessage.getContentType() != ContentType.TYPE_IMAGE) {
                        return;
                    }
                    clickToSelect(v, chatMessage);
                    return;
                default:
                    break;
            }

            // Taps on the audio bubble start or stop playback instead of reaching the external
            // listener.
            if (v.getId() == R.id.audio_group) {
                downloadMediaAndPlay(v.getContext(), chatMessage);
                return;
            }

            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        }

    };

    /**
     * Registers this adapter as the shared Player's listener so that onPlayComplete and onFail can
     * clear the playing flag on rows. The messages list is stored as given, so the caller changes
     * it and then notifies the adapter.
     */
    public ChatAdapter(boolean isTeam, List<MChatMessage> messages, View.OnLongClickListener onItemLongClick) {
        super();
        this.isTeam = isTeam;
        this.messages = messages;
        this.onItemLongClick = onItemLongClick;
        Player.getInstance().SetOnMediaPlayerListener(this);
    }

    /**
     * Toggles the message in selectedList. A selected message is removed, and a new one is added
     * only while fewer than 9 are selected; a tenth shows a toast instead. The select listener is
     * called and the list refreshed in all three cases, so the caller also sees rejected taps.
     */
    private void clickToSelect(View v, MChatMessage chatMessage) {
        if (selectedList.contains(chatMessage)) {
            selectedList.remove(chatMessage);
        } else if (selectedList.size() >= 9) {
            IMToaster.showShortInfo(v.getContext(), "最多可选择9条");
        } else {
            selectedList.add(chatMessage);
        }

        onItemSelectListener.onItemSelected(v, chatMessage);
        notifyDataSetChanged();
    }

    /**
     * When the audio body has no local path yet, it gets one built from the app audio directory
     * and the body's filename, and the body is written back to the message. The message is then
     * marked opened and playing, handed to playRecord, and the updated message is saved through
     * the message service.
     */
    private void downloadMediaAndPlay(Context context, MChatMessage chatMessage) {
        AudioBody audioBody = chatMessage.getBodyOf(AudioBody.class);
        if (audioBody != null && TextUtils.isEmpty(audioBody.filePath)) {
            File audioDir = FileUtils.getAudioDir(context);
            String audioPath = audioDir.getAbsolutePath() + "/" + audioBody.filename;
            // A filename that would resolve outside the audio directory aborts here, before any
            // state is changed or saved.
            if (!isInsideDir(audioDir, audioPath)) {
                IMLogger.e(TAG, "downloadMediaAndPlay, invalid audio filename");
                return;
            }
            audioBody.filePath = audioPath;
            chatMessage.setBodyByObject(audioBody);
        }

        chatMessage.setOpenState(MChatMessage.OPENED);
        chatMessage.setPlaying(true);
        playRecord(chatMessage);

        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(chatMessage);
    }

    /**
     * Compares canonical paths, so "." and ".." segments are resolved before the check. Example:
     * with the directory at /data/audio, a filename of ../x resolves to /data/x and is rejected.
     * The separator appended to the base also rejects a sibling such as /data/audio2/x and the
     * directory itself. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, String path) {
        try {
            String base = dir.getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Never shows a timestamp for customer service wait or transfer messages. Otherwise the first
     * row always shows one, and later rows show one only when the gap to the previous message is
     * at least TIME_SHOW. Example: a previous row at 1,000,000 ms and a current row at 1,300,000
     * ms give a gap of 300,000, so the time is shown; 1,299,999 would hide it.
     */
    private boolean isShowTime(int position) {
        MChatMessage chatMessage = getItem(position);
        int contentType = chatMessage.getContentType();
        if (contentType == ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
            return false;
        }
        if (chatMessage.getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_TRANSFER) {
            return false;
        }
        // The previous row is read from messages directly, whatever its content type, so a wait or
        // transfer message still serves as the reference time for the row after it.
        if (position > 0) {
            MChatMessage pre = messages.get(position - 1);
            return chatMessage.getServerTime() - pre.getServerTime() >= TIME_SHOW;
        } else {
            return true;
        }
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public MChatMessage getItem(int i) {
        return messages == null ? null : messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // The type count comes from CardRegister, which also maps each message to its type in
        // getItemViewType, so the two must agree for recycling to reuse matching holders.
        return CardRegister.get().getViewTypeCount();
    }

    /**
     * A null message is rejected with IllegalArgumentException rather than passed to CardRegister.
     */
    @Override
    public int getItemViewType(int position) {
        MChatMessage chatMessage = getItem(position);
        if (chatMessage == null) {
            throw new IllegalArgumentException("getItemViewType, chatMessage is null!");
        }

        return CardRegister.get().getViewType(chatMessage);
    }

    public ArrayList<MChatMessage> getSelectedList() {
        return selectedList;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            MChatMessage chatMessage = getItem(i);
            IHolder holder;
            if (view == null) {

                // Non-system messages and group notices get the holder registered for their view
                // type; all other system messages use SystemViewHolder. A recycled view brings its
                // holder back from its R.id.holder tag.
                if (chatMessage.getContentType() == ContentType.TYPE_SYS_GROUP_NOTICE || !chatMessage.isSysMessage()) {
                    int type = getItemViewType(i);
                    holder = CardRegister.get().createView(viewGroup, type);
                } else {
                    holder = new SystemViewHolder(viewGroup);
                }
                view = holder.getItemView();
            } else
                holder = (IHolder) view.getTag(R.id.holder);

            // Everything below is reapplied on each bind, because a recycled holder may still
            // carry the state of the message it showed before.
            holder.setHistory(isHistory);
            holder.setClickListener(onItemClick);
            holder.setLongClickListener(onItemLongClick);

            // Audio holders get the bubble width, and red packet holders have their click listener
            // replaced by receiveRedPack. The remaining card types get their callback only outside
            // history mode, and only when one was registered.
            if (holder instanceof SendAudioViewHolder)
                ((SendAudioViewHolder) holder).setSound_msg_bg_total_width(sound_msg_bg_total_width);
            else if (holder instanceof RecvAudioViewHolder)
                ((RecvAudioViewHolder) holder).setSound_msg_bg_total_width(sound_msg_bg_total_width);
            else if (holder instanceof SendRedPacketViewHolder || holder instanceof RecvRedPacketViewHolder)
                holder.setClickListener(receiveRedPack);
            else if (holder instanceof SendSnapshotViewHolder) {
                if (!isHistory && onSendSnapshotClickListener != null)
                    ((SendSnapshotViewHolder) holder).
                            setSendSnapshotViewListener(onSendSnapshotClickListener);
            } else if (holder instanceof CSSatisfactionViewHolder) {
                if (!isHistory && onSatisfactionCallback != null){
                    ((CSSatisfactionViewHolder)holder).setOnLayoutChangeListener(onSatisfactionCallback);
                }
            }else if(holder instanceof BizReceivedMenuViewHolder){
                if(!isHistory && mSmartBotMenuClickCallback != null){
                    ((BizReceivedMenuViewHolder) holder).setSmartBotMenuClickCallback(mSmartBotMenuClickCallback);
                }
            }else if(holder instanceof SmartItemHotIssueViewHolder){
                if(!isHistory && mSmartItemHotIssueCallback != null){
                    ((SmartItemHotIssueViewHolder) holder).setSmartItemHotIssueCallback(mSmartItemHotIssueCallback);
                }
            }else if(holder instanceof SmartFeedBackViewHolder){
                if(!isHistory && mSmartFeedbackMessageCallback != null){
                    ((SmartFeedBackViewHolder) holder).setSmartFeedbackMessageCallback(mSmartFeedbackMessageCallback);
                }
            }else if(holder instanceof BizSendOrderHolder){
                if(!isHistory && smartSendOrderListener != null){
                    ((BizSendOrderHolder) holder).setSmartSendOrderListener(smartSendOrderListener);
                }
            }
            if (listener != null)
                holder.setListener(listener);
            holder.setMessage(chatMessage);
            holder.setPosition(i);
            // Same rule as onItemClick: every row shows a checkbox in forward mode, and only image
            // rows do in share mode.
            holder.setShowCheckBox(
                    selectMode == ChatActivity.SELECT_MODE_FORWARD ||
                            (selectMode == ChatActivity.SELECT_MODE_SHARE && chatMessage.getContentType() == ContentType.TYPE_IMAGE)
            );
            holder.setChecked(selectedList.contains(chatMessage));
            holder.setShowTime(isShowTime(i));

            // Only group messages look up their sender in members by fromId. Other messages clear
            // both the member and the customer service user.
            if (chatMessage.getMsgType() == MsgType.GROUP) {
                holder.setMember(members == null ? null : members.get(chatMessage.getFromId()));
            } else {
                holder.setMember(null);
                holder.setCsUser(null);
            }
            holder.setTeam(isTeam);
            holder.bindMessage();
            // Extra margins mark the last row at the bottom and the first row at the top.
            holder.updateHolderMarginBottom(getCount() - 1 == i);
            holder.updateHolderMarginTop(i == 0);
        } catch (Exception e) {
            // Any failure while binding is logged with its position instead of propagating to the
            // list view.
            IMLogger.e(TAG, "getView failed!,position="+i,e);
        }
        return view;
    }

    /**
     * Tapping the message that is already playing stops it and returns. Otherwise any playback is
     * stopped, the previous message's flag is cleared, and the new message is played and recorded
     * as lastPlayingMsg. A null message only clears the previous flag and refreshes, acting as a
     * stop.
     */
    public void playRecord(MChatMessage chatMessage) {
        IMLogger.d(TAG, "playRecord, start!");

        if (Player.getInstance().GetIsPlaying()) {
            Player.getInstance().Stop();
            // This is an identity comparison, so a second tap stops playback only if the same
            // message object is passed again.
            if (lastPlayingMsg != null && lastPlayingMsg == chatMessage) {
                lastPlayingMsg.setPlaying(false);
                notifyDataSetChanged();
                return;
            }
        }

        if (lastPlayingMsg != null) {
            lastPlayingMsg.setPlaying(false);
        }
        if (chatMessage == null) {
            notifyDataSetChanged();
            return;
        }
        AudioBody audioBody = chatMessage.getBodyOf(AudioBody.class);
        String file = audioBody.filePath;
        // play from the url while the file is downloaded in the background
        if (!TextBuilders.fileExists(file)) {
            IMService.get().getIMSdkService().downloadFile(audioBody.url,audioBody.filePath)
                    .subscribe(new SimpleCallback<File>() {

                        @Override
                        public void onNext(File file) {
                            super.onNext(file);
                            IMLogger.d(TAG, "downloadFile, Audio download success");
                        }
                    });
            file = audioBody.url;
        }
        // file is either the existing local path or, when that file is missing, the remote url.
        Player.getInstance().Play(file);
        this.lastPlayingMsg = chatMessage;
        lastPlayingMsg.setPlaying(true);
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the player is idle; the flag is cleared only after active playback is
     * stopped.
     */
    public void stopPlayRecord() {
        if (Player.getInstance().GetIsPlaying()) {
            Player.getInstance().Stop();
            if (lastPlayingMsg != null) {
                lastPlayingMsg.setPlaying(false);
                notifyDataSetChanged();
            }
        }
    }

    public void setHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    public ChatAdapter setListener(IHolder.Listener listener) {
        this.listener = listener;
        return this;
    }

    public void setMembers(Map<String, MMember> members) {
        this.members = members;
    }

    public ChatAdapter setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
        return this;
    }

    public ChatAdapter setOnMessageClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public ChatAdapter setOnSatisfactionCallback(CSSatisfactionViewHolder.OnSatisfactionCallback onSatisfactionCallback) {
        this.onSatisfactionCallback = onSatisfactionCallback;
        return this;
    }

    public ChatAdapter setOnSendSnapshotClickListener(SendSnapshotViewHolder.SendSnapshotViewListener onSendSnapshotClickListener) {
        this.onSendSnapshotClickListener = onSendSnapshotClickListener;
        return this;
    }

    /**
     * Changing the mode refreshes all rows so that checkboxes appear or disappear; selectedList is
     * not cleared here.
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public ChatAdapter setSmartBotMenuClickCallback(BizReceivedMenuViewHolder.SmartBotMenuClickCallback smartBotMenuClickCallback){
        this.mSmartBotMenuClickCallback = smartBotMenuClickCallback;
        return this;
    }
    public ChatAdapter setSmartFeedbackMessageCallback(SmartFeedBackViewHolder.SmartFeedbackMessageCallback smartFeedbackMessageCallback){
        this.mSmartFeedbackMessageCallback = smartFeedbackMessageCallback;
        return this;
    }
    public ChatAdapter setSmartItemHotIssueCallback(SmartItemHotIssueViewHolder.SmartItemHotIssueCallback smartItemHotIssueCallback){
        this.mSmartItemHotIssueCallback = smartItemHotIssueCallback;
        return this;
    }

    public ChatAdapter setSmartSendOrderListener(BizSendOrderHolder.SmartSendOrderListener smartSendOrderListener){
        this.smartSendOrderListener = smartSendOrderListener;
        return this;
    }

    /**
     * Example: on a 1080-pixel-wide display where PxUtils.dp2px returns 720 for 240 dp, the audio
     * width becomes 360 pixels. Holders only pick the value up on their next bind.
     */
    public  void setSoundWidth(Activity activity) {
        DisplayMetrics displayMetrics = activity.getApplicationContext().getResources().getDisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        sound_msg_bg_total_width = displayMetrics.widthPixels - PxUtils.dp2px(activity, 240.0F);
    }

    /**
     * Playback finished on its own, so the flag is cleared and the row stops showing as playing.
     */
    @Override
    public void onPlayComplete() {
        if (lastPlayingMsg != null) {
            lastPlayingMsg.setPlaying(false);
            notifyDataSetChanged();
        }
    }

    /**
     * A failure is handled like completion; errMsg is not used.
     */
    @Override
    public void onFail(String errMsg) {
        if (lastPlayingMsg != null) {
            lastPlayingMsg.setPlaying(false);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onSeekComplete(int totalTime, int totalLenght, int curTime, int curLenght) {
    }

    /**
     * Called after each tap handled by clickToSelect, including a tenth tap that was rejected.
     */
    public interface OnItemSelectListener {
        void onItemSelected(View anchor, MChatMessage message);
    }

    /**
     * Holds the most recent red packet dialog so the next tap can dismiss it before showing
     * another.
     */
    private RedPacketDialog dialog;

    /**
     * Opens a RedPacketDialog for the tapped message, first dismissing one that is still showing,
     * so at most one dialog held here is on screen.
     */
    public View.OnClickListener receiveRedPack = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MChatMessage chatMessage = (MChatMessage) v.getTag(R.id.chat_message);

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new RedPacketDialog(v.getContext(), chatMessage);
            dialog.show();
        }
    };

}
