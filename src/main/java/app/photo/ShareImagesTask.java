/*
 * Opens a share chooser for a list of image URIs, aimed at one fixed share screen in another app's
 * package. Before that, it hides the page's back button and places a fixed text on the clipboard.
 * The JS callback finishes as soon as the chooser is launched, not when sharing completes.
 */
package app.photo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bridalix.arch.hybrid.jsbridge.MXScreenProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;

import java.util.ArrayList;

public final class ShareImagesTask implements Runnable {

    public final MXScreenProvider provider;
    public final ArrayList<Uri> images;
    public final JSCallback callback;

    public ShareImagesTask(MXScreenProvider provider, ArrayList<Uri> images, JSCallback callback) {
        this.provider = provider;
        this.images = images;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MXScreenProvider provider = this.provider;
        ArrayList<Uri> images = this.images;
        JSCallback callback = this.callback;
        provider.hybridView.setBackButtonHidden(true);
        ClipboardManager cm = (ClipboardManager) provider.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip text is fixed rather than taken from the images.
        cm.setPrimaryClip(ClipData.newPlainText("exampleshop", "年度账单"));
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The URIs go out as the stream extra, with the subject and the extra description set to
        // the same fixed text.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
        intent.putExtra("Kdescription", "年度账单");
        intent.putExtra(Intent.EXTRA_SUBJECT, "年度账单");
        intent.setType("image/*, text/plain");

        ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(componentName);

        provider.getContext().startActivity(Intent.createChooser(intent, "分享到"));
        callback.onFinish();
    }
}
