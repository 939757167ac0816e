/*
 * Renders a received image message. The view is first sized from the image's recorded width and
 * height. Glide then loads a local file if one exists on disk, or the remote url otherwise, with a
 * centre crop and 10 dp rounded corners. A tap opens that same path or url through
 * ImageMessageClickListener. Long presses, and taps in selection mode, go to the base class's
 * shared item listeners.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import chat.message.click.ImageMessageClickListener;
import app.helper.TextBuilders;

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

@MessageCard(cardType = CardType.RECEIVE, contentType = ContentType.TYPE_IMAGE)
public class RecvImageViewHolder extends BaseViewHolder {

    public RecvImageViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    /**
     * Field initializers run after super(viewGroup) returns, so itemView is already available
     * here. One transformation with a 10 dp radius and no margin is reused for every load by this
     * holder.
     */
    private final RoundedCornersTransformation roundedCorners =
    new RoundedCornersTransformation(DisplayUtils.dp2px(itemView.getContext(),10), 0);
    public ImageView receImageView;

    private void setRecvImageData(MChatMessage message){
        if (message == null || message.getBody()==null){
            return;
        }
        ImageBody body =  message.getBodyOf(ImageBody.class);
        if (body == null)
            return;
        // Index 0 of the result is used as the width and index 1 as the height.
        int[] imageWidthAndHeightToTalk = PxUtils.getImageWidthAndHeightToTalk(itemView.getContext(), body.imageWidth, body.imageHeight);
        ViewGroup.LayoutParams layoutParams = receImageView.getLayoutParams();
        layoutParams.height = imageWidthAndHeightToTalk[1];
        layoutParams.width = imageWidthAndHeightToTalk[0];
        receImageView.setLayoutParams(layoutParams);
        String filePath = body.filePath;
        // Without a stored path, the app's image directory plus body.filename is tried instead.
        if (TextUtils.isEmpty(filePath)){
            filePath = FileUtils.getImageDir(receImageView.getContext()).getAbsolutePath() + "/" + body.filename;
        }
        if (FileUtils.isExists(filePath)){
            filePath = TextBuilders.concatTwo("file://",filePath);
        }else {
            filePath = body.url;
        }

        RequestOptions requestOptions = new RequestOptions().
                error(R.drawable.icon_default_image).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                centerCrop().
                transform(roundedCorners);
        RequestBuilder<Drawable> builder = Glide.with(receImageView.getContext())
                .load(filePath);
        builder.apply(requestOptions);
        builder.into(receImageView);

        receImageView.setTag(R.id.chat_message,message);
        // In selection mode bindMessage replaces this with itemOnClick, so taps select the item
        // instead of opening the image.
        receImageView.setOnClickListener(new ImageMessageClickListener(filePath));
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null)
            return;
        setRecvImageData(getMessage());

        // Set here as well, so the tag and long press also apply when the body is missing and
        // setRecvImageData returned early.
        receImageView.setTag(R.id.chat_message, getMessage());
        receImageView.setOnLongClickListener(itemLongOnClick);
        if (showCheckBox){
            receImageView.setOnClickListener(itemOnClick);
            content_layout.setTag(R.id.chat_message,getMessage());
            content_layout.setOnClickListener(itemOnClick);
        }
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        receImageView = itemView.findViewById(R.id.received_image);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_received_image;
    }
}
