/*
 * Shows a locally captured snapshot image with a send button. bindMessage sizes the image view to
 * the screen's aspect ratio, loads the file at the ImageBody path through Glide with rounded
 * corners, opens the image through LocalImageClickListener on tap, and forwards send-button taps
 * to whatever SendSnapshotViewListener is set. The annotation registers it for every card type of
 * the snapshot content type.
 */
package com.welrerio.im.ui.chat.viewholder;

import chat.message.click.LocalImageClickListener;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.galnobex.utils.DisplayUtils;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@MessageCard(cardType = CardType.ALL, contentType = ContentType.TYPE_SNAPSHOT)
public class SendSnapshotViewHolder extends BaseViewHolder {

    /**
     * Optional, and it may be set before or after binding, because the click lambda reads it only
     * at tap time; while it is null the send button does nothing.
     */
    private SendSnapshotViewListener sendSnapshotViewListener;

    public ImageView snapshot;
    public TextView sendBtn;

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_snapshot;
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        ImageBody body = getMessage().getBodyOf(ImageBody.class);
        if (body == null) {
            return;
        }
        // Width comes from display metrics and height from DisplayUtils; on a 1080 by 2340 screen
        // the ratio string becomes "h,1080:2340", so ConstraintLayout derives the view's height
        // from its width and the thumbnail takes the screen's shape.
        int w = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        int h = DisplayUtils.getScreenHeight(itemView.getContext());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) snapshot.getLayoutParams();
        layoutParams.dimensionRatio = "h," + w + ":" + h;

        // The corner radius comes from DisplayUtils.dp2px with 10.0F. All four corners are rounded
        // with no margin.
        RequestOptions roundOptions = new RequestOptions()
                .error(R.drawable.icon_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(new RequestOptions().transform(new RoundedCornersTransformation(DisplayUtils.dp2px(itemView.getContext(), 10.0F), 0, RoundedCornersTransformation.CornerType.ALL)));
        // new File throws NullPointerException for a null path; any exception while building the
        // file Uri drops to the catch, which hands Glide the raw path string instead.
        try {
            File file = new File(body.filePath);
            Glide.with(snapshot.getContext())
                    .load(Uri.fromFile(file))
                    .apply(roundOptions)
                    .into(snapshot);
        } catch (Exception e) {
            Glide.with(snapshot.getContext())
                    .load(body.filePath)
                    .apply(roundOptions)
                    .into(snapshot);
        }
        snapshot.setOnClickListener(new LocalImageClickListener(body));
        // A new lambda is built on each bind and replaces the previous one, so the button never
        // carries a forwarder from an earlier message.
        sendBtn.setOnClickListener(view -> {
            if (sendSnapshotViewListener != null) {
                sendSnapshotViewListener.onClick(view);
            }
        });
    }

    @Override
    public void findView(View container) {
        super.findView(container);
        snapshot = itemView.findViewById(R.id.snapshot);
        sendBtn = itemView.findViewById(R.id.send_btn);
    }

    public SendSnapshotViewHolder(ViewGroup container) {
        super(container);
    }

    public void setSendSnapshotViewListener(SendSnapshotViewListener sendSnapshotViewListener) {
        this.sendSnapshotViewListener = sendSnapshotViewListener;
    }

    /**
     * Callback for the send button; it receives the tapped view.
     */
    public interface SendSnapshotViewListener {

        void onClick(View view);
    }
}
