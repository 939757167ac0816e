/*
 * On a tap, records a video-play tracking event with the tapped view's context, then plays the
 * card's video through VideoUtils.
 */
package chat.message.click;

import android.content.Context;
import android.view.View;

import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.ui.aliyun.utils.VideoUtils;
import com.welrerio.im.ui.chat.viewholder.SendVideoViewHolder;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

public final class SendVideoClickListener implements View.OnClickListener {
    /**
     * Held only to reach sendImageView's context at click time.
     */
    public final SendVideoViewHolder holder;
    public final VideoBody video;

    @Override
    public final void onClick( View it){
        SendVideoViewHolder holder = this.holder;
        VideoBody video = this.video;
        IMark mark = Mark.getInstance();
        Context context = it.getContext();
        BtnClickEvent event = new BtnClickEvent(it.getContext());
        event.setBtnName("视频播放");
        mark.track(context, event);
        // Playback takes its context from the holder's sendImageView rather than from the tapped
        // view passed to onClick.
        VideoUtils.playVideo(holder.sendImageView.getContext(), video);
    }

    public SendVideoClickListener( SendVideoViewHolder holder, VideoBody video){
        this.holder  = holder;
        this.video  = video;
    }
}
