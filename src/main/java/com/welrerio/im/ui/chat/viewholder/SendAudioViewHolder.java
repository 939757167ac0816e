/*
 * Renders a sent voice message as a play-animation view, a duration label and a bubble whose width
 * follows the clip length. bindMessage starts or stops the animation according to the message's
 * playing flag. It sizes the bubble through RecvAudioViewHolder.getSoundBgWidth, using the total
 * width given to setSound_msg_bg_total_width. The bubble's click and long-click go to the shared
 * handlers.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.view.PlayRecordView;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@MessageCard(cardType = CardType.SEND, contentType = ContentType.TYPE_AUDIO)
public class SendAudioViewHolder extends BaseViewHolder {
    public PlayRecordView sent_record;
    public TextView sent_duration;
    @Nullable
    public View group;
    /**
     * Stays 0 until the setter is called, and the bubble width is recomputed from it on every
     * bind.
     */
    private int sound_msg_bg_total_width;

    public SendAudioViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_audio;
    }

    private void setSendAudioData(AudioBody body, boolean isPlaying) {
        if (isPlaying) {
            sent_record.startPlay(false);
        } else {
            sent_record.stopPlay(false);
        }
        // A positive duration is truncated and followed by two apostrophes, so 7.9 shows as 7''.
        // Zero or a negative value leaves the label empty.
        if (body.duration > 0) {
            sent_duration.setText((int) (body.duration) + "''");
        } else {
            sent_duration.setText("");
        }
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        // Updated before the null-message check, so the group's enabled state follows selection
        // mode even when nothing else binds.
        if (group != null) {
            group.setEnabled(!showCheckBox);
        }
        if (getMessage() == null) {
            return;
        }
        AudioBody body = getMessage().getBodyOf(AudioBody.class);
        if (body == null) {
            return;
        }
        boolean isPlay = getMessage().isPlaying();
        setSendAudioData(body, isPlay);
        // New LinearLayout params replace the group's params on every bind, with the computed
        // width and a wrap-content height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                RecvAudioViewHolder.getSoundBgWidth(group.getContext(), (int) body.duration,
                        sound_msg_bg_total_width),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        group.setLayoutParams(params);
        group.setTag(R.id.chat_message, getMessage());
        group.setOnClickListener(itemOnClick);
        group.setOnLongClickListener(itemLongOnClick);
        // Only in selection mode does a tap anywhere on the row reach the shared item click
        // handler.
        if (showCheckBox) {
            rootLayout.setTag(R.id.chat_message, getMessage());
            rootLayout.setOnClickListener(itemOnClick);
        }
    }

    @Override
    public void findView(View root) {
        super.findView(root);
        sent_record = root.findViewById(R.id.sent_record);
        sent_duration = root.findViewById(R.id.sent_duration);
        group = root.findViewById(R.id.audio_group);
    }

    public void setSound_msg_bg_total_width(int sound_msg_bg_total_width) {
        this.sound_msg_bg_total_width = sound_msg_bg_total_width;
    }
}
