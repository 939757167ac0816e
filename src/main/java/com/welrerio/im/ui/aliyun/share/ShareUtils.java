/*
 * Shares images and videos through the system share chooser. shareImages turns its items into
 * paths or URLs for shareImgs, which has Glide load each one and write it as a JPEG under
 * exampleshop on external storage. Each finished or failed load calls checkImageDownloadFinish,
 * and the last one dismisses the dialog and may open the chooser. The static arrayList and
 * saveCount carry a batch's paths and count between those callbacks and are reset as each batch
 * starts. For videos, shareVideo(Activity, VideoData) shares an existing file, or first fetches
 * the URL with getVideoInfo and downloads it with downloadVideo.
 */
package com.welrerio.im.ui.aliyun.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrerio.im.ui.chat.spinkit.SKProgressDialog;

import com.bridalix.arch.utils.RSAUtils;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.http.protocol.observer.IMHttpObserver;
import com.welrerio.im.ui.aliyun.VideoManager;
import com.welrerio.im.ui.aliyun.utils.DownloadUtils;
import com.welrerio.im.ui.aliyun.utils.VideoInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShareUtils {

    private static final String TAG = "ShareUtils";

    /**
     * Shows a progress dialog, downloads videoShareData.url through DownloadUtils as <videoId>.mp4
     * and, once DownloadUtils reports the saved path, shares that file with an empty text.
     */
    private static void downloadVideo(Activity activity, VideoData videoShareData) {
        final SKProgressDialog mProgressDialog = new SKProgressDialog(activity, com.prirofen.lib.component.ui.R.style.ProgressDialog);
        mProgressDialog.setMessage("视频下载中");
        mProgressDialog.show();
        DownloadUtils.getInstance().download(videoShareData.url, videoShareData.videoId + ".mp4", new DownloadUtils.DownloadListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int currentLength) {
                // DownloadUtils calls this from its OkHttp callback thread with a percentage (e.g.
                // 4096 of 8192 bytes gives 50), so the dialog text is posted to the UI thread, and
                // only while the activity still exists.
                try {
                    if (activity != null && !activity.isDestroyed()) {
                        activity.runOnUiThread(() -> mProgressDialog.setMessage(currentLength + "%"));
                    }
                }catch (Exception e ){
                    IMLogger.e(TAG,e);
                }
            }

            @Override
            public void onFinish(String localPath) {
                mProgressDialog.cancel();
                ShareUtils.shareVideo(activity, "", localPath);
            }

            @Override
            public void onFail(String errorInfo) {
                // A failed request, a non-2xx status and a write error all end here.
                Toast.makeText(activity, "视频获取失败", Toast.LENGTH_SHORT).show();
                mProgressDialog.cancel();
            }
        });
    }
    /**
     * Target paths of the current image batch, in input order; checkImageDownloadFinish shares
     * from it once the batch is done.
     */
    public static ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Loads in the current batch that have finished, successfully or not; compared with the batch
     * size to spot the last one.
     */
    public static int saveCount = 0;
    /**
     * Starts one image batch: each entry of imageUrls, a URL or a local path Glide can load, is
     * saved as a JPEG and counted when Glide reports back. type 1 lets checkImageDownloadFinish
     * open the chooser at the end; other values only save the files. content is the dialog message
     * and the shared text.
     */
    public static void shareImgs(final Activity context, final String content, List<String> imageUrls, final int type){
        final SKProgressDialog mProgressDialog;
        // The dialog is only created for a live activity; later code treats a null dialog as
        // nothing to dismiss.
        if(context != null && !context.isFinishing()){
            mProgressDialog = new SKProgressDialog(context, com.prirofen.lib.component.ui.R.style.ProgressDialog);
            mProgressDialog.setMessage(content);
            mProgressDialog.show();
        }else{
            mProgressDialog = null;
        }
        // Resets the shared batch state, dropping the paths of any earlier batch.
        saveCount = 0;
        arrayList = new ArrayList<>();
        // Without mounted external storage nothing is saved or shared, and no load callback runs.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            return;
        } else {
            String path = Environment.getExternalStorageDirectory() + "/exampleshop/";
            File fileDir = new File(path);

            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // With no entries no load callback ever fires, so the dialog is dismissed here and
            // nothing is shared.
            final int count = imageUrls.size();
            if (count == 0 && mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            for (int i = 0; i < count; i++) {
                String url = imageUrls.get(i);
                String md5 = RSAUtils.md5String(url);
                // Name is "pic" + MD5 of the URL + "_" + index + ".jpg", e.g. index 3 gives
                // pic<md5>_3.jpg. The index keeps repeated URLs apart and is read back by
                // sortImagePath.
                String fileName = new StringBuilder("pic").append(md5).append("_").append(i).append(".jpg").toString();

                File file = new File(path, fileName);
                // Deleting first means a failed load leaves no file at this path, so
                // shareMultipleImage skips the entry instead of sending an older copy.
                if (file.exists()) {
                    file.delete();
                }
                // Added before the load, so arrayList keeps input order whatever order the loads
                // finish in.
                arrayList.add(path+fileName);
                 // SIZE_ORIGINAL keeps Glide from downscaling, so the JPEG has the source's full
                 // resolution.
                 Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>( Target.SIZE_ORIGINAL,  Target.SIZE_ORIGINAL) {


                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        try {
                            file.createNewFile();
                            FileOutputStream fOut = new FileOutputStream(file);
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                            fOut.flush();
                            fOut.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Called even when the write throws, so one bad file still lets the batch
                        // complete.
                        checkImageDownloadFinish(mProgressDialog,context,count,content,type);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Failed loads count too; otherwise saveCount could not reach count and
                        // the dialog would stay open.
                        checkImageDownloadFinish(mProgressDialog,context,count,content,type);
                    }
                });
            }

        }
    }

    /**
     * Version threshold compared with getWXVersionCode; only installs below it get the chooser
     * from checkImageDownloadFinish.
     */
    public static int WX_VERSION_CODE = 1360;

    /**
     * Runs once per finished or failed load; only the call that brings saveCount up to count acts.
     * Example: with three images, the third callback makes saveCount 3, dismisses the dialog and,
     * for type 1 with a version code below WX_VERSION_CODE, opens the chooser.
     */
    private static void checkImageDownloadFinish(final SKProgressDialog mProgressDialog, Activity context, int count, String content,int type) {
        saveCount++;
        if (saveCount == count) {
            if(mProgressDialog != null){
                mProgressDialog.dismiss();
            }
            // getWXVersionCode returns 0 when the package isn't installed, which is below the
            // threshold, so type 1 shares through the chooser then too; at or above the threshold
            // nothing is shared here.
            if(type == 1 && getWXVersionCode(context) < WX_VERSION_CODE){
                // A single path is passed as is; longer lists go through sortImagePath, which
                // orders them by the _index in each file name.
                shareMultipleImage(context,content,arrayList.size() == 1 ? arrayList : sortImagePath(arrayList));
            }
        }
    }

    /**
     * Asks the video API for the video's info; a non-empty file URL is stored on videoShareData
     * and then downloaded and shared, any other outcome shows a failure toast.
     */
    private static void getVideoInfo(Activity activity, VideoData videoShareData) {
        VideoManager.get().getApiWrapper().getVideoInfo(videoShareData.videoId).subscribe(new IMHttpObserver<VideoInfo>() {
            @Override
            public void onResponse(VideoInfo result) {
                final String videoUrl = result != null ? result.getFileUrl() : "";
                if (TextUtils.isEmpty(videoUrl)) {
                    Toast.makeText(activity, "视频获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This changes the caller's object, so sharing the same VideoData again goes
                // straight to downloadVideo.
                videoShareData.url = videoUrl;
                ShareUtils.downloadVideo(activity, videoShareData);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(activity, "视频获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 根据微信包名获取当前微信的版本号
     */
    public static int getWXVersionCode(Context ctx) {
        // Version code of the installed package, or 0 when it isn't installed.
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo("com.tencent.mm",
                    0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses each item's filePath when non-empty, else its url, and drops items with neither; the
     * batch runs with type 1 and an empty text. Returns true at once, before any image has loaded.
     */
    public static boolean shareImages(Activity activity, List<ImageShareData> imageShareDataList) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (ImageShareData item : imageShareDataList) {
            if (!TextUtils.isEmpty(item.filePath)) {
                imageUrls.add(item.filePath);
            } else if (!TextUtils.isEmpty(item.url)) {
                imageUrls.add(item.url);
            }
        }
        shareImgs(activity, "",imageUrls, 1);

        return true;
    }

    /**
     * Request code passed to startActivityForResult, so the caller's onActivityResult can tell the
     * chooser's result apart.
     */
    public static final int SHARE_RESULT_CODE = 1703;

    /**
     * Shares the listed local files that exist, skipping the rest; with none left it shows a toast
     * and stops. content goes to the clipboard and into the intent's text extras.
     */
    public static void shareMultipleImage(Activity context, String content, List<String> imageUrls) {
        ArrayList<Uri> list = new ArrayList<>();
        for (String url : imageUrls) {
            File file = new File(url);
            if (!file.exists()) {
                continue;
            }
            Uri uri = Uri.fromFile(file);
            list.add(uri);
        }
        if(list.size() == 0){
            Toast.makeText(context, "图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // If the clipboard service is unavailable, nothing is copied and no chooser opens.
        ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = null;
        if (mClipboardManager != null) {
            mClipData = ClipData.newPlainText("exampleshop", content);
            mClipboardManager.setPrimaryClip(mClipData);

            Intent mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            mIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
            mIntent.putExtra("Kdescription", content);
            mIntent.putExtra(Intent.EXTRA_SUBJECT, content);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setType("image/*, text/plain");
            Intent i = Intent.createChooser(mIntent, "分享到");
            context.startActivityForResult(i, SHARE_RESULT_CODE);
        }
    }

    /**
     * Same clipboard-then-chooser steps as shareMultipleImage for one file, but with ACTION_SEND
     * and startActivity, so no result comes back.
     */
    public static void shareVideo(Context context, String content, String topicPath) {
        Uri uri = Uri.fromFile(new File(topicPath));
        Log.d("share", "uri:" + uri);
        ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = null;
        if (mClipboardManager != null) {
            mClipData = ClipData.newPlainText("exampleshop", content);
            mClipboardManager.setPrimaryClip(mClipData);

            Intent mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_SEND);
            mIntent.putExtra(Intent.EXTRA_STREAM, uri);
            mIntent.putExtra("Kdescription", content);
            mIntent.putExtra(Intent.EXTRA_SUBJECT, content);
            mIntent.setType("video/*, text/plain");
            Intent i = Intent.createChooser(mIntent, "分享到");
            context.startActivity(i);
        }
    }

    /**
     * existing local file (filePath or downloaded videoId) --> share the file
     * videoId != null, url != null  -->  download video from url, then share
     * videoId != null, url == null  -->  fetch video url from video server, download, then share
     */
    public static boolean shareVideo(Activity activity, VideoData videoData) {
        String filePath = "";
        // A given filePath wins; otherwise a path is derived from videoId under the app's external
        // files folder.
        if (!TextUtils.isEmpty(videoData.filePath)) {
            filePath = videoData.filePath;
        } else if (!TextUtils.isEmpty(videoData.videoId)) {
            filePath = activity.getExternalFilesDir(null) + File.separator + "download" + videoData.videoId + ".mp4";
        }

        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            shareVideo(activity, "", filePath);
            return true;
        } else {
            // With neither an existing file nor a videoId, nothing happens.
            if (!TextUtils.isEmpty(videoData.videoId)) {
                // No URL yet: getVideoInfo fetches it first, then downloads.
                if (TextUtils.isEmpty(videoData.url)) {
                    getVideoInfo(activity, videoData);
                } else {
                    downloadVideo(activity, videoData);
                }
            }
        }


        // true is returned on every path, including when nothing was done or a download has only
        // started.
        return true;
    }


    /**
     * Orders paths by the characters between the last "_" and ".jpg", e.g. pic<md5>_3.jpg gives
     * key 3. Paths with a non-digit there are left out, and for equal keys the later path wins.
     */
    public static List<String> sortImagePath(List<String> sources) {
        List<String> lists = new ArrayList<String>();
        try{
        Map<Integer, String> map = new HashMap<>();
        for (int i = 0; i < sources.size(); i++) {
            String str = sources.get(i);
            // If ".jpg" is absent indexOf gives -1 and substring throws; the catch then returns an
            // empty list, since lists is only filled after the loop.
            int index = str.indexOf(".jpg");
            String index2 = str.substring(str.lastIndexOf('_') + 1,index);
            // A digit run too large for int makes parseInt throw, with the same empty result.
            if(TextUtils.isDigitsOnly(index2)){
                map.put(Integer.parseInt(index2), str);
            }

        }

        // sortMapByKey returns null for an empty map, hence the check.
        Map<Integer, String> result = sortMapByKey(map);
        if (result != null && !result.isEmpty()) {
            for (Map.Entry<Integer, String> entry : result.entrySet()) {
                lists.add(entry.getValue());
            }
        }
        }catch (Exception e){
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * Copies the entries into a TreeMap ordered by ascending key, e.g. keys 2, 0, 1 iterate as 0,
     * 1, 2; a null or empty map gives null, not an empty map.
     */
    public static Map<Integer, String> sortMapByKey(Map<Integer, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        Map<Integer, String> sortMap = new TreeMap<>(new MapKeyComparator());

        sortMap.putAll(map);


        return sortMap;
    }

    /**
     * Ascending Integer order, the same as the keys' natural order; a null key makes compareTo
     * throw.
     */
    public static class MapKeyComparator implements Comparator<Integer> {

        @Override
        public int compare(Integer str1, Integer str2) {

            return str1.compareTo(str2);
        }
    }

}
