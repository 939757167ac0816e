/*
 * Continues a QR scan once the permission check answers: only a result of 1 opens the scanner, and
 * any other value ends the flow without calling the JS callback. The scan result comes back
 * through ScanResultCallback as an event.
 */
package app.photo;

import android.app.Activity;
import android.content.Context;

import cn.torvirex.sczbar.CaptureActivityRouter;

import com.bridalix.arch.hybrid.jsbridge.MXMediaProvider;
import com.bridalix.arch.hybrid.jsbridge.utils.WebPermissionUtil;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public final class ScanPermissionCallback implements WebPermissionUtil.CallbackListener {

    public final MXMediaProvider provider;
    public final JSCallback callback;
    public final Context context;

    public ScanPermissionCallback(MXMediaProvider provider, JSCallback callback, Context context) {
        this.provider = provider;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onResult(int result) {
        MXMediaProvider provider = this.provider;
        JSCallback callback = this.callback;
        Context context = this.context;
        if (result == 1) {
            //调起相机
            int requestCode = provider.addCallback(new ScanResultCallback(callback));
            CaptureActivityRouter.Builder builder = new CaptureActivityRouter.Builder();
            CaptureActivityRouter router = builder.build();
            router.startForResult((Activity) context, requestCode);
        }
    }
}
