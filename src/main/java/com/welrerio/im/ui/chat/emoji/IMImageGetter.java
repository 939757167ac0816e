/*
 * Supplies drawables for Html image tags shown in a TextView. Sources starting with "http" load
 * asynchronously through Glide into a placeholder that is filled in later. Any other source is
 * looked up as emoji text and drawn from local resources, with its intrinsic size divided by the
 * rate given to the constructor.
 */
package com.welrerio.im.ui.chat.emoji;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrerio.im.basic.protocol.router.IMContext;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class IMImageGetter implements Html.ImageGetter {

    private int _rate;
    private TextView textView;

    @Override
    public Drawable getDrawable(String s) {
        Drawable drawable = null;

        // Lowercasing sends "HTTP" and "https" sources down this path too.
        if (s.toLowerCase().startsWith("http")) {
            // Returned empty at once. When the load finishes, the image is added at level 1,
            // bounds are set and textView's text is set again on its thread, so it is laid out
            // with the image's size.
            final LevelListDrawable levelListDrawable = new LevelListDrawable();

            drawable = levelListDrawable;

            RequestBuilder<Drawable> builder = Glide.with(IMContext.get().getContext())
                    .asDrawable();
            builder = builder.load(s);

            builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    // Returning false lets Glide's default failure handling run. The placeholder
                    // gets no level, so nothing is drawn for it.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    levelListDrawable.addLevel(1, 1, drawable);
                    levelListDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    levelListDrawable.setLevel(1);
                    textView.post(() -> textView.setText(textView.getText()));
                    // Returning true tells Glide the resource is handled, so the submit target is
                    // not given it.
                    return true;
                }
            });

            // SIZE_ORIGINAL asks Glide for the image at full size, so it is not downscaled to fit
            // the view.
            builder.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        } else {
            Emoji emoji = Emoji.getEmojiByText(s);

            // Unknown text or a non-positive resource id leaves drawable null.
            if (emoji != null && emoji.resourceId > 0) {
                Resources resources = IMContext.get().getContext().getResources();
                drawable = resources.getDrawable(emoji.resourceId);
                if (drawable != null) {
                    // _rate must be non-zero. For example, a 96×96 drawable with rate 2 gets 48×48
                    // bounds; integer division drops any remainder.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / _rate,
                            drawable.getIntrinsicHeight() / _rate);
                }
            }
        }

        return drawable;
    }

    /**
     * textView is used only to re-lay out the text after a remote image loads.
     */
    public IMImageGetter(int rate, TextView textView) {
        this._rate = rate;
        this.textView = textView;
    }
}
