/*
 * Opens the image pager on a locally stored image by turning the body's file path into a file URI.
 */
package chat.message.click;

import android.view.View;

import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.ui.chat.media.ImagePagerActivity;

public final class LocalImageClickListener implements View.OnClickListener {
    public final ImageBody body;

    @Override
    public final void onClick( View it){
        ImagePagerActivity.startImagePagerActivity(it.getContext(), (new StringBuilder("file://")).append(body.filePath).toString());
    }

    public LocalImageClickListener(ImageBody body){
        this.body  = body;
    }
}
