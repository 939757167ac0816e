/*
 * Shows a received smart-chat video as a rounded cover image with a play icon and a duration
 * label. bindMessage enables the play icon only outside selection mode, then calls
 * setReceVideoData. That method sizes the cover from the body's dimensions, loads a saved cover
 * file or else the cover URL with Glide, writes the formatted duration, and makes a cover click go
 * to SmartVideoClickListener. Afterwards bindMessage adds long-press handling. In selection mode
 * it also replaces the cover click with the shared item click, on the cover and on the root
 * layout.
 */
package com.welrerio.im.ui.chat.viewholder.smart;

import app.chat.smart.listener.SmartVideoClickListener;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.utils.DateTimeUtils;
import com.welrerio.im.ui.utils.PxUtils;
import com.welrerio.im.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.galnobex.utils.DisplayUtils;

/**
 * 接收视频
 */
@MessageCard(cardType = CardType.RECEIVE, contentType = ContentType.SMART_CHAT_REPLY_VIDEO)
public class SmartReplyVideoViewHolder extends BaseViewHolder {

    public ImageView receImageView;
    public ImageView imagePlay;
    public TextView tv_time;
    /**
     * Built once with a 10dp radius converted to pixels and reused by every cover load.
     */
    private final RoundedCorners roundedCorners;

    public SmartReplyVideoViewHolder(ViewGroup itemView) {
        super(itemView);
        roundedCorners = new RoundedCorners(DisplayUtils.dp2px(this.itemView.getContext(), 10.0F));
    }

    @Override
    public void bindMessage() {
        super.bindMessage();

        if (getMessage() == null) {
            return;
        }

        // The play icon is enabled exactly when selection mode is off.
        imagePlay.setEnabled(showCheckBox ? false : true);

        // This must run before the selection branch below, because it installs the video click
        // that the branch overrides in selection mode.
        setReceVideoData(getMessage());
        receImageView.setTag(R.id.chat_message, getMessage());
        receImageView.setOnLongClickListener(itemLongOnClick);
        if (showCheckBox) {
            receImageView.setOnClickListener(itemOnClick);
            rootLayout.setTag(R.id.chat_message, getMessage());
            rootLayout.setOnClickListener(itemOnClick);
        }
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        receImageView = view.findViewById(R.id.received_image);
        imagePlay = view.findViewById(R.id.iv_play);
        tv_time = view.findViewById(R.id.tv_time);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_reply_received_video;
    }

    public void setReceVideoData(MChatMessage mChatMessage) {
        // A null message or a null body skips every size, cover, duration and click update.
        if (mChatMessage != null && mChatMessage.getBody() != null) {
            VideoBody body = mChatMessage.getBodyOf(VideoBody.class);

            // Index 0 of the returned array becomes the cover's width and index 1 its height.
            int position[] = PxUtils.getImageWidthAndHeightToTalk(itemView.getContext(), body.imageWidth, body.imageHeight);
            ViewGroup.LayoutParams params = receImageView.getLayoutParams();
            params.height = position[1];
            params.width = position[0];
            receImageView.setLayoutParams(params);

            String resPath = FileUtils.getImageDir(receImageView.getContext()).getAbsolutePath() + "/" + body.coverName;
            if (!FileUtils.isExists(resPath)) {
                resPath = body.coverUrl;
            }

            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transform(roundedCorners);         //使用圆角
            RequestBuilder<Drawable> load = Glide.with(receImageView.getContext())
                    .load(resPath);
            load.apply(requestOptions);
            load.into(receImageView);
            // The int cast applies to duration before the multiplication, so a duration of 15
            // reaches dataFormat as 15000.
            tv_time.setText(DateTimeUtils.dataFormat((int) body.duration * 1000));

            receImageView.setTag(R.id.chat_message, mChatMessage);
            // The listener is given this holder and the video body.
            receImageView.setOnClickListener(new SmartVideoClickListener(this, body));
        }

    }
}
