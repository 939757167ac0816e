/*
 * Opens the image pager for the single URL given at construction, starting it from the clicked
 * view's context.
 */
package app.chat.smart.listener;

import android.view.View;

import com.welrerio.im.ui.chat.media.ImagePagerActivity;

public final class ImagePreviewClickListener implements View.OnClickListener {
    private final String url;

    public ImagePreviewClickListener(String url) {
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        ImagePagerActivity.startImagePagerActivity(v.getContext(), url);
    }
}
