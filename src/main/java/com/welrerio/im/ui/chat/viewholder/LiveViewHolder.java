/*
 * Abstract base for live-stream cards. findView looks up the logo, cover picture, title, subtitle,
 * status and expired overlay, and bindMessage fills them from the message's LiveBody. Subclasses
 * supply only the layout, which must contain every live_* id looked up here. Both images load
 * through Glide with full disk caching and a circular crop.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.message.body.LiveBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public abstract class LiveViewHolder extends BaseViewHolder {

    public LiveViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    private TextView title, subTitle, liveStatus, coverExpire;
    private ImageView logon, pic;

    /**
     * An empty url hides the logo with INVISIBLE, so it keeps its space in the layout. Otherwise
     * the logo is shown again and loaded as a drawable.
     */
    private void updateLogo(String url) {
        if (TextUtils.isEmpty(url)){
            logon.setVisibility(View.INVISIBLE);
            return;
        }
        logon.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop();
        RequestBuilder builder = Glide.with(logon.getContext())
                .asDrawable();
        // 设置要加载的地址
        builder = builder.load(url);
        builder.apply(options);
        builder.into(logon);
    }

    /**
     * An empty url sets the default image directly. Otherwise the same drawable serves as
     * placeholder while loading and on error, and the picture is decoded as a bitmap.
     */
    private void updatePic(String url) {
        if (TextUtils.isEmpty(url)){
            pic.setImageResource(R.drawable.icon_default_image);
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.icon_default_image)
                .placeholder(R.drawable.icon_default_image)
                .circleCrop();
        RequestBuilder builder = Glide.with(pic.getContext())
                .asBitmap();
        // 设置要加载的地址
        builder = builder.load(url);
        builder.apply(options);
        builder.into(pic);
    }


    /**
     * A null body returns without touching any view, while the expired overlay is still updated
     * afterwards in bindMessage.
     */
    private void bindLivBody(LiveBody body) {
        if (body == null)
            return;
        // The status text comes from LiveBody.getStatueString, not from a field read here.
        updateLogo(body.logo);
        title.setText(body.title);
        subTitle.setText(body.subTitle);
        updatePic(body.picture);
        liveStatus.setText(body.getStatueString());
    }

    private void updateExpire(boolean expire) {
        coverExpire.setVisibility(expire ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        // content_layout comes from the base class and may be absent. When present, it carries the
        // message as a tag for the shared item click listener.
        if (content_layout!=null){
            content_layout.setOnClickListener(itemOnClick);
            content_layout.setTag(R.id.chat_message, getMessage());
        }

        MChatMessage message = getMessage();
        if (message == null)
            return;
        bindLivBody(message.getBodyOf(LiveBody.class));

        // The overlay shows only when the open state equals EXPIRE. It runs even when the body is
        // missing.
        updateExpire(message.getOpenState() == MChatMessage.EXPIRE);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        logon = itemView.findViewById(R.id.live_logo);
        coverExpire = itemView.findViewById(R.id.live_expired);
        title = itemView.findViewById(R.id.live_title);
        subTitle = itemView.findViewById(R.id.live_subTitle);
        pic = itemView.findViewById(R.id.live_pic);
        liveStatus = itemView.findViewById(R.id.live_status);
    }
}
