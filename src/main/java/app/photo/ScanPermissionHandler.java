/*
 * Same permission-then-scan flow as the event variant, except that the scan result is delivered
 * through ScanResultMapCallback as a success map. Only a result of 1 opens the scanner; other
 * values end quietly with the JS callback untouched.
 */
package app.photo;

import android.app.Activity;
import android.content.Context;

import cn.torvirex.sczbar.CaptureActivityRouter;

import com.bridalix.arch.hybrid.jsbridge.MXMediaProvider;
import com.bridalix.arch.hybrid.jsbridge.utils.WebPermissionUtil;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public final class ScanPermissionHandler implements WebPermissionUtil.CallbackListener {

    public final MXMediaProvider provider;
    public final JSCallback callback;
    public final Context context;

    public ScanPermissionHandler(MXMediaProvider provider, JSCallback callback, Context context) {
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
            int requestCode = provider.addCallback(new ScanResultMapCallback(callback));
            CaptureActivityRouter.Builder builder = new CaptureActivityRouter.Builder();
            CaptureActivityRouter router = builder.build();
            router.startForResult((Activity) context, requestCode);
        }
    }
}
