/*
 * Runs one share from a platform button of a share dialog and picks the share path by the dialog's
 * shareType. Type 1 goes to shareToPlatform and type 2 shares an image with the description and
 * image data. Any other type raises a HybridException with code 103. The outcome goes to the
 * dialog's callback, and the finally block re-enables the button and dismisses the dialog in every
 * case.
 */
package app.hybrid.dialog.listeners;

public final class ShareClickListener implements android.view.View.OnClickListener {
    public final com.bridalix.arch.hybrid.jsbridge.dialog.WebShareDialog dialog;
    public final android.app.Activity activity;
    public final com.bridalix.arch.hybrid.jsbridge.model.JsSharePlatform platform;

    public ShareClickListener(com.bridalix.arch.hybrid.jsbridge.dialog.WebShareDialog webShareDialog, android.app.Activity activity, com.bridalix.arch.hybrid.jsbridge.model.JsSharePlatform jsSharePlatform) {
        super();
        this.dialog = webShareDialog;
        this.activity = activity;
        this.platform = jsSharePlatform;
        return;
    }

    @Override
    public final void onClick(android.view.View view) {
        try {
            // Block repeated clicks while sharing
            view.setEnabled(false);
            com.bridalix.arch.hybrid.jsbridge.model.JsShareDialog shareData = this.dialog.jsShareDialog;
            int shareType = shareData.shareType;
            if (shareType == 1) {
                this.dialog.shareToPlatform(this.activity, this.platform);
            } else {
                if (shareType != 2) {
                    throw new com.bridalix.arch.hybrid.protocol.exctpion.HybridException(103,
                            "\u62b1\u6b49\uff0c\u6682\u4e0d\u652f\u6301\u6b64\u7c7b\u578b\u5206\u4eab\uff01");
                }
                this.dialog.shareImage(this.activity, this.platform.platform, shareData.shareDesc, shareData.shareImageData);
            }
            // onShared is reached only when neither share path threw. It receives the platform
            // field of this button's platform.
            com.bridalix.arch.hybrid.jsbridge.dialog.WebShareDialog.Callback callback = this.dialog.callback;
            if (callback != null) {
                callback.onShared(this.platform.platform);
            }
        } catch (com.bridalix.arch.hybrid.protocol.exctpion.HybridException e) {
            if (this.dialog.callback != null) {
                this.dialog.callback.onError(e);
            }
        } catch (Exception e) {
            com.bridalix.arch.utils.LoggerUtil.companion.error("WebShareDialog", e);
            if (this.dialog.callback != null) {
                this.dialog.callback.onError(new com.bridalix.arch.hybrid.protocol.exctpion.HybridException(104,
                        "\u5206\u4eab\u5931\u8d25\uff01"));
            }
        } finally {
            // Runs on success and failure alike and undoes the setEnabled(false) above. The
            // dismiss still happens if a callback itself throws.
            view.setEnabled(true);
            this.dialog.dismiss();
        }
        return;
    }
}
