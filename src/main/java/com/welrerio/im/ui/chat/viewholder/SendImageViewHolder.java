/*
 * Renders a sent image message as a rounded thumbnail that opens a preview on tap.
 * setSendImageData sizes the thumbnail from the body's dimensions and picks a local file when one
 * exists, otherwise the remote url. It loads that source with Glide and installs the preview
 * click. bindMessage then adds long-click and, in selection mode, replaces the preview click with
 * the shared item click handler.
 */
package com.welrerio.im.ui.chat.viewholder;

import chat.message.click.ImagePreviewClickListener;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.utils.PxUtils;
import com.welrerio.im.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.galnobex.utils.DisplayUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@MessageCard(cardType = CardType.SEND, contentType = ContentType.TYPE_IMAGE)
public class SendImageViewHolder extends BaseViewHolder {

    public ImageView sendImageView;
    private final RoundedCornersTransformation roundedCorners = new RoundedCornersTransformation(DisplayUtils.dp2px(itemView.getContext(), 10.0F), 0);
    public SendImageViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_image;
    }

    private void setSendImageData(MChatMessage message) {
        // A missing body or ImageBody returns without touching the view, so it keeps its previous
        // image and size.
        if (message == null || message.getBody() == null) {
            return;
        }
        ImageBody imageBody = message.getBodyOf(ImageBody.class);
        if (imageBody == null) {
            return;
        }
        // The code reads index 0 of the returned array as width and index 1 as height.
        int[] array = PxUtils.getImageWidthAndHeightToTalk(itemView.getContext(),
                imageBody.imageWidth, imageBody.imageHeight);
        ViewGroup.LayoutParams params = sendImageView.getLayoutParams();
        params.height = array[1];
        params.width = array[0];
        sendImageView.setLayoutParams(params);

        String imagePath;
        if (TextUtils.isEmpty(imageBody.filePath)) {
            imagePath = FileUtils.getImageDir(sendImageView.getContext()).getAbsolutePath()
                    + "/" + imageBody.filename;
        } else {
            imagePath = imageBody.filePath;
        }
        if (FileUtils.isExists(imagePath)) {
            imagePath = "file://" + imagePath;
        } else {
            imagePath = imageBody.url;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().transform(roundedCorners);
        RequestBuilder<Drawable> request = Glide.with(sendImageView.getContext()).load(imagePath);
        request.apply(options);
        request.into(sendImageView);

        sendImageView.setTag(R.id.chat_message, message);
        sendImageView.setOnClickListener(new ImagePreviewClickListener(imagePath));
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        setSendImageData(getMessage());
        sendImageView.setTag(R.id.chat_message, getMessage());
        sendImageView.setOnLongClickListener(itemLongOnClick);
        // Order matters here. In selection mode, the preview click installed above is replaced by
        // the shared item click handler.
        if (showCheckBox) {
            sendImageView.setOnClickListener(itemOnClick);
            rootLayout.setTag(R.id.chat_message, getMessage());
            rootLayout.setOnClickListener(itemOnClick);
        }
    }

    @Override
    public void findView(View root) {
        super.findView(root);
        sendImageView = root.findViewById(R.id.sent_image);
    }
}
