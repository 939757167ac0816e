/*
 * Renders a received video message as a rounded cover thumbnail with a duration label. bindMessage
 * disables the play icon in selection mode and reads the VideoBody. setReceVideoData then sizes
 * the thumbnail, loads the cover through Glide and attaches a click listener built from this
 * holder and the body. Afterwards bindMessage adds the long-click handler and, in selection mode,
 * replaces that click with the shared item click handler.
 */
package com.welrerio.im.ui.chat.viewholder;

import chat.message.click.RecvVideoClickListener;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.utils.DateTimeUtils;
import com.welrerio.im.ui.utils.PxUtils;
import com.welrerio.im.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.galnobex.utils.DisplayUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@MessageCard(cardType = CardType.RECEIVE, contentType = ContentType.TYPE_VIDEO)
public class RecvVideoViewHolder extends BaseViewHolder {
    public ImageView imagePlay, receImageView;
    public TextView tv_time;
    /**
     * Built once per holder with a 10 dp radius converted to pixels. As an instance field
     * initializer it runs after super(itemView) returns, so it reads itemView as the superclass
     * constructor left it.
     */
    private final RoundedCornersTransformation roundedCorners = new RoundedCornersTransformation(DisplayUtils.dp2px(itemView.getContext(), 10.0F), 0);
    public RecvVideoViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_received_video;
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        // The play icon stays visible but is disabled while selection checkboxes are shown.
        imagePlay.setEnabled(!showCheckBox);
        VideoBody videoBody = getMessage().getBodyOf(VideoBody.class);
        if (videoBody == null) {
            return;
        }
        setReceVideoData(videoBody);
        receImageView.setTag(R.id.chat_message, getMessage());
        receImageView.setOnLongClickListener(itemLongOnClick);
        // Order matters here. The click listener that setReceVideoData installed is overwritten
        // only in selection mode.
        if (showCheckBox) {
            receImageView.setOnClickListener(itemOnClick);
            rootLayout.setTag(R.id.chat_message, getMessage());
            rootLayout.setOnClickListener(itemOnClick);
        }
    }

    @Override
    public void findView(View root) {
        super.findView(root);
        receImageView = root.findViewById(R.id.received_image);
        imagePlay = root.findViewById(R.id.iv_play);
        tv_time = root.findViewById(R.id.tv_time);
    }

    public void setReceVideoData(VideoBody videoBody) {
        // The code reads index 0 of the returned array as width and index 1 as height, and writes
        // both into the thumbnail's existing layout params.
        int[] array = PxUtils.getImageWidthAndHeightToTalk(itemView.getContext(),
                videoBody.imageWidth, videoBody.imageHeight);
        ViewGroup.LayoutParams params = receImageView.getLayoutParams();
        params.height = array[1];
        params.width = array[0];
        receImageView.setLayoutParams(params);

        // A cover file already in the app image directory under coverName is preferred; if no such
        // file exists, Glide loads coverUrl instead.
        String imagePath = FileUtils.getImageDir(receImageView.getContext()).getAbsolutePath()
                + "/" + videoBody.coverName;
        if (!FileUtils.isExists(imagePath)) {
            imagePath = videoBody.coverUrl;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().transform(roundedCorners);
        RequestBuilder<Drawable> request = Glide.with(receImageView.getContext()).load(imagePath);
        request.apply(options);
        request.into(receImageView);

        // The cast applies before the multiplication, so a duration of 12.7 becomes 12, and 12000
        // is passed to dataFormat.
        tv_time.setText(DateTimeUtils.dataFormat((int) videoBody.duration * 1000));
        receImageView.setTag(R.id.chat_message, getMessage());
        receImageView.setOnClickListener(new RecvVideoClickListener(this, videoBody));
    }
}
