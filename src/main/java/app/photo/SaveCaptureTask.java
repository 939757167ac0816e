/*
 * Turns a page capture sent as a base64 data URL into a JPEG under the public DCIM directory,
 * registers it with the system gallery, then posts a share task carrying the saved file. The share
 * step goes through the provider's handler. The JS callback is reached only through that share
 * task, so any run that ends without a path leaves it uncalled.
 */
package app.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import app.helper.TextBuilders;

import com.bridalix.arch.hybrid.jsbridge.MXScreenProvider;
import com.bridalix.arch.hybrid.jsbridge.model.JsCapture;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.utils.LoggerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class SaveCaptureTask implements Runnable {

    public final MXScreenProvider provider;
    public final JsCapture capture;
    public final JSCallback callback;

    public SaveCaptureTask(MXScreenProvider provider, JsCapture capture, JSCallback callback) {
        this.provider = provider;
        this.capture = capture;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MXScreenProvider provider = this.provider;
        JsCapture capture = this.capture;
        JSCallback callback = this.callback;
        String path = null;
        final String base64Img = capture.base64Img;
        if (base64Img == null)
            return;
        Bitmap bitmap;
        try {
            // Only the part after the first comma is decoded, e.g. "data:image/jpeg;base64,XYZ"
            // decodes "XYZ"; any decode failure is logged and leaves the bitmap null.
            byte[] bitmapArray = Base64.decode(base64Img.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            LoggerUtil.Companion.errorWithThrowable("ScreenProvider", e);
            bitmap = null;
        }
        Context context = provider.getContext();
        String root = TextBuilders.buildTwoStr(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()),
                File.separator, Environment.DIRECTORY_DCIM);
        File dirFile = new File(root);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The file name is fixed, so every capture maps to the same file in that directory.
        String dirPath = TextBuilders.concatThree(root, File.separator, "年度账单.jpg");
        File myCaptureFile = new File(dirFile, "年度账单.jpg");
        // An existing file is reused as it is: its path is shared and the new bitmap is not
        // written.
        if (!myCaptureFile.exists()) {
            FileOutputStream fos = null;
            boolean success = true;
            try {
                fos = new FileOutputStream(myCaptureFile);
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    success = false;
                }
                fos.flush();
                fos.close();
                //把文件插入到系统图库
                MediaStore.Images.Media.insertImage(context.getContentResolver(), myCaptureFile.getAbsolutePath(), "年度账单.jpg", null);

                //保存图片后发送广播通知更新数据库
                Uri uri = Uri.fromFile(myCaptureFile);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                // Only a successful compress publishes the path; a failed one deletes the partial
                // file.
                if (success) {
                    path = dirPath;
                } else {
                    myCaptureFile.delete();
                }
            } catch (Exception e) {
                LoggerUtil.Companion.errorWithThrowable("ScreenProvider", e);
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                }
                // Any failure while writing removes the file, so a later run does not reuse a
                // broken capture through the existing-file branch.
                myCaptureFile.delete();
            }
        } else {
            path = dirPath;
        }
        // An empty path means the write failed, so nothing is shared.
        if (!TextUtils.isEmpty(path)) {
            myCaptureFile = new File(path);
            ArrayList<Uri> list = new ArrayList<>();
            list.add(Uri.fromFile(myCaptureFile));
            if (bitmap != null) {
                bitmap.recycle();
            }
            // Sharing is posted to the provider's handler as a one-image list.
            provider.handler.post(new ShareImagesTask(provider, list, callback));
        }
    }
}
