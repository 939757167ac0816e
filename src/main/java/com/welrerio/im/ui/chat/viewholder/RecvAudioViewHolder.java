/*
 * Renders a received voice message. findView looks up the player widget, the duration label, the
 * unread dot, the loading spinner and the bubble group, and bindMessage fills them from the
 * message state and its AudioBody. The bubble width grows with the clip length, from a 45 dp
 * minimum toward a total width the host passes through setSound_msg_bg_total_width. Taps and long
 * presses on the bubble go to the base class's shared item listeners, with the message stored as a
 * tag. In selection mode the row root also takes taps.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.view.PlayRecordView;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.utils.PxUtils;

@MessageCard(cardType = CardType.RECEIVE, contentType = ContentType.TYPE_AUDIO)
public class RecvAudioViewHolder extends BaseViewHolder {

    public RecvAudioViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    public PlayRecordView received_record;
    public TextView received_duration;
    public ImageView received_read_status;
    public ProgressBar received_loading;


    @Nullable
    public View group;

    private int sound_msg_bg_total_width;


    /**
     * The width is linear in seconds: 0 s gives the 45 dp minimum and 60 s gives total_width. For
     * example, with a minimum of 90 px and a total of 600 px, a 30 s clip gives 90 + 0.5 × 510 =
     * 345 px. Clips longer than 60 s go past total_width.
     */
    public static int getSoundBgWidth(Context context, int second, int total_width){
        int minWidth = PxUtils.dp2px(context, 45);
        return minWidth + (int) (second * 1f/60 * (total_width - minWidth));
    }

    private void setReceivedAudioData(MChatMessage message) {

        // The playing flag decides whether the widget animates; passing true to both calls is kept
        // as is.
        if (message.isPlaying()) {
            received_record.startPlay(true);
        } else {
            received_record.stopPlay(true);
        }

        /**
         * 正在获取远程数据
         */
        if (message.isLoading()) {
            received_read_status.setVisibility(View.GONE);
            received_loading.setVisibility(View.VISIBLE);

        } else {
            // The unread dot is not restored here; bindMessage sets it later, but only when an
            // audio body is present.
            received_loading.setVisibility(View.INVISIBLE);
        }

        AudioBody body = message.getBodyOf(AudioBody.class);
        if (body == null)
            return;
        if (body.duration > 0) {
            // The duration is truncated to whole seconds and followed by two single quotes, so
            // 12.7 shows as 12''. Zero or negative durations clear the label.
            received_duration.setText((int) body.duration + "''");
        } else {
            received_duration.setText("");
        }
    }


    @Override
    public int getLayout() {
        return R.layout.item_msg_received_audio;
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null)
            return;
        if (group != null){
            // In selection mode the bubble is disabled, so taps can go to the row instead.
            group.setEnabled(!showCheckBox);
        }
        setReceivedAudioData(getMessage());
        AudioBody body;
        if ((body=getMessage().getBodyOf(AudioBody.class)) == null)
            return;
        // Height wraps the content. The total width comes from setSound_msg_bg_total_width and
        // stays 0 until that setter runs.
        group.setLayoutParams(new LinearLayout.LayoutParams(getSoundBgWidth(group.getContext()
                ,(int)body.duration,sound_msg_bg_total_width),LinearLayout.LayoutParams.WRAP_CONTENT));

        // The unread dot shows for every open state other than OPENED.
        if (getMessage().getOpenState() == MChatMessage.OPENED){
            received_read_status.setVisibility(View.GONE);
        }else {
            received_read_status.setVisibility(View.VISIBLE);
        }
        group.setTag(R.id.chat_message, getMessage());
        group.setOnLongClickListener(itemLongOnClick);

        group.setOnClickListener(itemOnClick);

        // In selection mode the row root gets the same tag and click listener as the bubble.
        if (showCheckBox){
            rootLayout.setTag(R.id.chat_message,getMessage());
            rootLayout.setOnClickListener(itemOnClick);
        }
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        received_record = itemView.findViewById(R.id.received_record);
        received_duration = itemView.findViewById(R.id.received_duration);
        received_read_status = itemView.findViewById(R.id.received_read_status);
        received_loading = itemView.findViewById(R.id.received_loading);
        group = itemView.findViewById(R.id.audio_group);

    }

    /**
     * Takes effect at the next bindMessage; an already bound bubble keeps its old size.
     */
    public void setSound_msg_bg_total_width(int sound_msg_bg_total_width) {
        this.sound_msg_bg_total_width = sound_msg_bg_total_width;
    }
}
