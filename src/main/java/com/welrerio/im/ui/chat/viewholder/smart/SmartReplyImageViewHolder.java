/*
 * Shows a received smart-chat image as a rounded, center-cropped thumbnail sized from the image's
 * stored dimensions. bindMessage first calls setRecvImageData. That method resizes the view, picks
 * a local file when one exists and otherwise the body's URL, loads it with Glide, and sets a click
 * listener that previews that path. bindMessage then adds long-press handling. In selection mode
 * it also replaces the preview click with the shared item click, on both the image and the content
 * layout.
 */
package com.welrerio.im.ui.chat.viewholder.smart;

import app.chat.smart.listener.ImagePreviewClickListener;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartImageBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.utils.PxUtils;
import com.welrerio.im.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.galnobex.utils.DisplayUtils;

/**
 * 接收智能客服图片数据
 */
@MessageCard(cardType = CardType.RECEIVE, contentType = ContentType.SMART_CHAT_REPLY_IMAGE)
public class SmartReplyImageViewHolder extends BaseViewHolder {

    public ImageView receImageView;
    /**
     * Built once per holder with a 10dp radius converted to pixels, then reused by every image
     * load.
     */
    private final RoundedCorners roundedCorners;

    public SmartReplyImageViewHolder(ViewGroup itemView) {
        super(itemView);
        roundedCorners = new RoundedCorners(DisplayUtils.dp2px(this.itemView.getContext(), 10.0F));
    }

    private void setRecvImageData(MChatMessage mChatMessage) {
        SmartImageBody body = mChatMessage.getBodyOf(SmartImageBody.class);
        // A message without a SmartImageBody leaves the view's size, image and preview click as
        // they were.
        if (body == null) {
            return;
        }
        // Index 0 of the returned array is used as the width and index 1 as the height.
        int position[] = PxUtils.getImageWidthAndHeightToTalk(itemView.getContext(), body.imageWidth, body.imageHeight);
        ViewGroup.LayoutParams params = receImageView.getLayoutParams();
        params.height = position[1];
        params.width = position[0];
        receImageView.setLayoutParams(params);

        String localPath;
        // A stored filePath wins. Otherwise the path is rebuilt from the image directory and the
        // filename, so a filename of a.jpg gives <imageDir>/a.jpg.
        if (TextUtils.isEmpty(body.filePath)) {
            localPath = FileUtils.getImageDir(receImageView.getContext()).getAbsolutePath() + "/" + body.filename;
        } else {
            localPath = body.filePath;
        }
        String resPath;
        if (FileUtils.isExists(localPath)) {
            resPath = "file://" + localPath;
        } else {
            resPath = body.url;
        }
        // The default image is shown if loading fails, and DiskCacheStrategy.ALL keeps both the
        // source data and the transformed result in Glide's disk cache.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.icon_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .transform(roundedCorners);         //使用圆角
        RequestBuilder<Drawable> compress = Glide.with(receImageView.getContext())
                .load(resPath);
        compress.apply(requestOptions);
        compress.into(receImageView);
        receImageView.setTag(R.id.chat_message, mChatMessage);
        // This preview listener survives only when selection mode is off, because bindMessage runs
        // after this method and swaps it for itemOnClick.
        receImageView.setOnClickListener(new ImagePreviewClickListener(resPath));
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        setRecvImageData(getMessage());

        receImageView.setTag(R.id.chat_message, getMessage());
        receImageView.setOnLongClickListener(itemLongOnClick);
        // This must come after setRecvImageData, otherwise the preview listener would overwrite
        // the selection click on the image.
        if (showCheckBox) {
            receImageView.setOnClickListener(itemOnClick);
            content_layout.setTag(R.id.chat_message, getMessage());
            content_layout.setOnClickListener(itemOnClick);
        }
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        receImageView = view.findViewById(R.id.received_image);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_reply_received_image;
    }


}
