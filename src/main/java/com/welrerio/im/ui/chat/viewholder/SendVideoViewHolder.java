/*
 * Shows a sent video as a sized, rounded cover image with a play icon and a duration label.
 * bindMessage delegates the image work to setSendVideoData, then sets the long-press handler and,
 * in check-box mode, redirects taps to selection. setSendVideoData scales the view with PxUtils,
 * prefers a cover file already in the app's image directory over the remote cover URL, and
 * attaches SendVideoClickListener for playback.
 */
package com.welrerio.im.ui.chat.viewholder;

import chat.message.click.SendVideoClickListener;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.utils.DateTimeUtils;
import com.welrerio.im.ui.utils.PxUtils;
import com.welrerio.im.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.galnobex.utils.DisplayUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 右发视频
 */
@MessageCard(cardType = CardType.SEND, contentType = ContentType.TYPE_VIDEO)
public class SendVideoViewHolder extends BaseViewHolder {
    /**
     * Instance initializers run after the super constructor returns, so itemView is available
     * here. One transformation, with its radius from DisplayUtils.dp2px with 10.0F, serves every bind
     * of this holder.
     */
    private final RoundedCornersTransformation roundedCorners;
    {
        int w = DisplayUtils.dp2px(itemView.getContext(), 10.0F);
        roundedCorners = new RoundedCornersTransformation(w, 0);
    }
    public ImageView sendImageView;
    public ImageView imagePlay;
    public TextView tv_time ;

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_video;
    }

    public SendVideoViewHolder(ViewGroup container) {
        super(container);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        if(showCheckBox){
            imagePlay.setEnabled(false);
        }else{
            imagePlay.setEnabled(true);
        }
        // setSendVideoData runs first because it installs SendVideoClickListener on sendImageView;
        // in check-box mode the lines below then overwrite that listener with itemOnClick, so a
        // tap selects the message instead of playing it.
        setSendVideoData(getMessage());
        sendImageView.setTag(R.id.chat_message,getMessage());
        sendImageView.setOnLongClickListener(itemLongOnClick);
        if(showCheckBox){
            sendImageView.setOnClickListener(itemOnClick);
            rootLayout.setTag(R.id.chat_message,getMessage());
            rootLayout.setOnClickListener(itemOnClick);
        }
    }

    @Override
    public void findView(View container) {
        super.findView(container);
        sendImageView = container.findViewById(R.id.sent_image);
        imagePlay = container.findViewById(R.id.iv_play);
        tv_time = container.findViewById(R.id.tv_time);;
    }

    /**
     * Public, so it can be called with any message; a null message leaves every view unchanged.
     */
    public void setSendVideoData(MChatMessage message) {
        if (message != null) {
            VideoBody body = message.getBodyOf(VideoBody.class);
            Context context = itemView.getContext();
            // PxUtils returns the bubble size as an int array, width at index 0 and height at
            // index 1, computed from the video's stored image width and height.
            int[] widthAndHeight = PxUtils.getImageWidthAndHeightToTalk(context, body.imageWidth, body.imageHeight);
            ViewGroup.LayoutParams layoutParams = sendImageView.getLayoutParams();
            layoutParams.height = widthAndHeight[1];
            layoutParams.width = widthAndHeight[0];
            sendImageView.setLayoutParams(layoutParams);
            // The local cover path is the image directory plus coverName; if no such file exists,
            // the remote coverUrl is loaded instead, with Glide caching it on disk.
            String image = FileUtils.getImageDir(sendImageView.getContext()).getAbsolutePath() + "/" + body.coverName;
            if (!FileUtils.isExists(image)) {
                image = body.coverUrl;
            }

            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().transform(roundedCorners);
            Glide.with(sendImageView.getContext()).load(image).apply(options).into(sendImageView);
            // The cast applies to duration alone, truncating it before the multiply: a duration of
            // 12.7 becomes 12, and 12000 is passed to dataFormat.
            tv_time.setText(DateTimeUtils.dataFormat((int)body.duration*1000));
            sendImageView.setTag(R.id.chat_message,message);
            sendImageView.setOnClickListener(new SendVideoClickListener(this,body));
        }
    }
}
