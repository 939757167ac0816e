/*
 * Acts on the result of a save-permission request for one media file. When the request is granted,
 * it shares the local copy if one was already saved, and otherwise starts a download; when it is
 * refused, it shows a short toast.
 */
package app.media.listeners;

import android.text.TextUtils;
import android.widget.Toast;

import com.velvovio.lib.mediapreview.MediaPreviewActivity;
import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.mediapreview.utils.MediaDownloadUtils;
import com.velvovio.lib.mediapreview.utils.MediaVideoUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

public final class SaveMediaConsumer implements Consumer<Boolean> {

    public final MediaPreviewActivity activity;
    public final MediaFile mediaFile;

    public SaveMediaConsumer(MediaPreviewActivity activity, MediaFile mediaFile) {
        this.activity = activity;
        this.mediaFile = mediaFile;
    }

    @Override
    public final void accept(Boolean b) {
        MediaPreviewActivity activity = this.activity;
        MediaFile mediaFile = this.mediaFile;

        //保存文件
        if (b) {
            String url = mediaFile.getUri();
            if (!TextUtils.isEmpty(url)) {
                // The file name is everything after the last slash, e.g. "a/b/clip.mp4" gives
                // "clip.mp4"; a URL with no slash gives index -1, which keeps the whole string.
                int index = url.lastIndexOf('/');
                String filename = url.substring(index + 1);
                String rootDirPath = MediaDownloadUtils.getInstance().getComposeDirPath(activity);
                // The name is appended straight to the directory path, with no separator added
                // here.
                String filePath = rootDirPath + filename;
                final File file = new File(filePath);
                if (file.exists()) {
                    MediaVideoUtils.shareVideo(activity, "", file.getAbsolutePath());
                } else {
                    MediaVideoUtils.downloadVideo(activity, 2, url, 300, 10, "");
                }
            }
        } else {
            Toast.makeText(activity, "权限申请失败，无法保存！", Toast.LENGTH_SHORT).show();
        }
    }
}
