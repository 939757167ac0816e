/*
 * Plays the video body given at construction when the attached view is clicked.
 */
package app.chat.smart.listener;

import android.view.View;

import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.ui.aliyun.utils.VideoUtils;
import com.welrerio.im.ui.chat.viewholder.smart.SmartReplyVideoViewHolder;

public final class SmartVideoClickListener implements View.OnClickListener {
    private final SmartReplyVideoViewHolder holder;
    private final VideoBody video;

    public SmartVideoClickListener(SmartReplyVideoViewHolder holder, VideoBody video) {
        this.holder = holder;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        // The context comes from the holder's receImageView, not from the clicked view, so
        // playback starts from wherever that image view is hosted.
        VideoUtils.playVideo(holder.receImageView.getContext(), video);
    }
}
