/*
 * Closes the photo screen: a tap finishes the PhotoActivity passed in at construction.
 */
package chat.photo;

import android.view.View;

import com.welrerio.im.ui.chat.media.PhotoActivity;

public final class PhotoCloseClickListener implements View.OnClickListener {
    public final PhotoActivity activity;

    @Override
    public final void onClick( View it){
        activity.finish();
    }

    public PhotoCloseClickListener(PhotoActivity activity){
        this.activity = activity;
    }
}
