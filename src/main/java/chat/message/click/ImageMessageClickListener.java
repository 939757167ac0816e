/*
 * On a tap, records an image-click tracking event and then opens the image pager for the URL given
 * at construction.
 */
package chat.message.click;

import android.content.Context;
import android.view.View;

import com.welrerio.im.ui.chat.media.ImagePagerActivity;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

public final class ImageMessageClickListener implements View.OnClickListener {
    public final String imageUrl;

    @Override
    public final void onClick( View it){
        String imageUrl = this.imageUrl;
        IMark mark = Mark.getInstance();
        Context context = it.getContext();
        BtnClickEvent event = new BtnClickEvent(it.getContext());
        event.setBtnName("图片点击");
        // Tracking comes before navigation, so the event is recorded even if the pager fails to
        // start.
        mark.track(context, event);
        ImagePagerActivity.startImagePagerActivity(it.getContext(), imageUrl);
    }

    public ImageMessageClickListener(String imageUrl){
        this.imageUrl  = imageUrl;
    }
}
