/*
 * Saves a bitmap as a JPEG in the device gallery after requesting storage read and write
 * permission. On Android Q and later it inserts a MediaStore image row under DCIM and compresses
 * into that row's output stream. Earlier versions write a file under external storage in a
 * brand-dependent folder, register its path in MediaStore and broadcast a media scan.
 * SaveImageTarget is a Glide target that hands each loaded resource to saveImage. Each outcome is
 * shown to the user as a toast.
 */
package com.velvovio.lib.mediapreview.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helper.TextBuilders;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ysbing.ypermission.PermissionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MediaUtils {

    @SuppressLint("CheckResult")
    public static void saveImage(Context context, Bitmap bitmap) {
        // The context must be an Activity. Any other Context makes this cast throw
        // ClassCastException before permission is requested.
        Activity activity = (Activity) context;
        MediaPermissionUtils.PermissionCallbackListener permissionCallbackListener = new MediaPermissionUtils.PermissionCallbackListener() {
            @Override
            public void onPermissionResult(int permission) {
                if (permission == 1) {
                    // The file name is the current time in milliseconds followed by ".jpg". Two
                    // saves within the same millisecond get the same name.
                    final String currentTime = System.currentTimeMillis() + ".jpg";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DISPLAY_NAME, currentTime);
                            // This branch only runs on Q and later, so both conditionals always
                            // pick RELATIVE_PATH and DIRECTORY_DCIM + "/".
                            String relativePath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                                    MediaStore.Images.Media.RELATIVE_PATH : MediaStore.Images.Media.DATA;
                            String pathVal = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                                    Environment.DIRECTORY_DCIM + "/" : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
                            values.put(relativePath, pathVal);
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
                            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            // A null row from insert ends the save with no toast at all.
                            if (uri != null) {
                                try (OutputStream stream = context.getContentResolver().openOutputStream(uri)) {
                                    if (stream != null) {
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                                        stream.flush();
                                        stream.close();
                                    }
                                }
                                Toast.makeText(context, "图片已保存至相册! ", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Toast.makeText(context, "保存失败!", Toast.LENGTH_SHORT).show();
                            Log.e("MediaUtils", "saveSignImage failed!", e);
                        }
                    } else {
                        String brand = Build.BRAND;
                        Log.i("MediaUtils", "saveBitmap,Brand =" + brand);

                        // "Xiaomi" must match exactly, while "Huawei" matches in any case. Both
                        // use /DCIM/Camera/, and any other brand uses /DCIM/. For example, brand
                        // "HUAWEI" gives /DCIM/Camera/ and "xiaomi" gives /DCIM/.
                        String dirName = brand.equals("Xiaomi") ?
                                "/DCIM/Camera/" :
                                (!brand.equalsIgnoreCase("Huawei") ?
                                        "/DCIM/" :
                                        "/DCIM/Camera/");
                        StringBuilder builder = new StringBuilder();
                        builder.append(Environment.getExternalStorageDirectory().getPath());
                        String path = TextBuilders.buildTwoStr(builder, dirName, currentTime);
                        File file = new File(path);
                        // An existing file with the same name is deleted before writing.
                        if (file.exists()) {
                            file.delete();
                        }
                        try (FileOutputStream outputStream = new FileOutputStream(file)) {
                            // Registration, the success toast and the scan broadcast happen only
                            // when compress reports success. A false result shows no toast.
                            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                                outputStream.flush();
                                outputStream.close();
                                // Register the saved image's path and type in the media store.
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                                context.getContentResolver()
                                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                Toast.makeText(context, "保存成功 ", Toast.LENGTH_SHORT).show();

                                // Asks the media scanner to index the new file so gallery apps can
                                // list it.
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            }

                        } catch (Exception e) {
                            Log.e("MediaUtils", "saveBitmap failed!", e);
                            Toast.makeText(context, "保存失败!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        };
        // The same array is passed for both permission arguments of PermissionManager.requestPermission.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The save runs only when MediaPermissionUtils.CallbackPermissionsListener.onPermissionGranted()
        // is called. Its other override never reaches the listener.
        PermissionManager.requestPermission(activity, activity.getFragmentManager(), permissions, permissions, new MediaPermissionUtils.CallbackPermissionsListener(permissionCallbackListener));
    }

    /**
     * Glide target that loads at the width and height passed to the constructor and saves the
     * result once it is ready.
     */
    public static final class SaveImageTarget extends SimpleTarget {
        public final Context context;

        public SaveImageTarget(int width, int height, Context context) {
            super(width, height);
            this.context = context;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            super.onLoadStarted(placeholder);
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            // The resource is cast to Bitmap. A resource of any other type throws
            // ClassCastException here.
            MediaUtils.saveImage(this.context, Bitmap.class.cast(resource));
        }
    }
}
