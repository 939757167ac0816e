/*
 * Requests camera alone, or camera together with storage write permission, through RxPermissions
 * on a live FragmentActivity. The outcome goes to a consumer object that also holds the caller's
 * CallbackListener. It also shows a dialog that reports refused permissions, with an optional
 * extra message. Exceptions thrown while setting up a request are caught and logged instead of
 * reaching the caller.
 */
package com.bridalix.arch.hybrid.jsbridge.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.helper.TextBuilders;
import app.hybrid.media.picker.AppSettingsClickListener;
import app.hybrid.media.picker.CameraPermissionConsumer;
import app.hybrid.media.picker.PermissionRequestConsumer;

import com.github.galnobex.utils.kt.LoggerKt;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.internal.functions.Functions;

public class WebPermissionUtil {

    /**
     * 权限结果回调监听
     */
    public interface CallbackListener {
        /**
         * Called by the permission consumers with a result code; the meaning of the codes is set
         * by those consumers.
         */
        void onResult(int resultCode);
    }

    /**
     * 请求摄像头和存储权限
     */
    @SuppressLint("CheckResult")
    public static void requestCameraAndStorage(FragmentActivity fragmentActivity, CallbackListener listener) {
        try {
            // A null, destroyed or finishing activity returns at once, so the listener is never
            // called.
            if (fragmentActivity == null || fragmentActivity.isDestroyed() || fragmentActivity.isFinishing()) {
                return;
            }
            RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
            // RxPermissions emits one combined result for both permissions, which is true only if
            // all were granted. The consumer also gets rxPermissions and the activity for further
            // handling.
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new PermissionRequestConsumer(listener, rxPermissions, fragmentActivity), Functions.ON_ERROR_MISSING,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } catch (Exception e) {
            e.printStackTrace();
            LoggerKt.e("PermissionUtil", "请求设备存储和摄像头权限异常：" + e.getMessage());
        }
    }

    /**
     * 请求摄像头权限
     */
    @SuppressLint("CheckResult")
    public static void requestCamera(FragmentActivity fragmentActivity, CallbackListener listener) {
        try {
            if (fragmentActivity == null || fragmentActivity.isDestroyed() || fragmentActivity.isFinishing()) {
                return;
            }
            RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
            // Only the camera is requested, and the consumer receives the listener and activity
            // but not the RxPermissions instance.
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new CameraPermissionConsumer(listener, fragmentActivity), Functions.ON_ERROR_MISSING,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } catch (Exception e) {
            e.printStackTrace();
            LoggerKt.e("PermissionUtil", "请求设备存储权限异常：" + e.getMessage());
        }
    }

    /**
     * 提示用户权限被拒绝
     */
    public static void showPermissionDialog(Context context, String msg) {
        // 提示信息为空、"null"或只含空白字符时不追加
        boolean blank = true;
        // The literal text "null", an empty string, and text made only of spaces, tabs, CR or LF
        // all count as blank. For example, "  \n" leaves the title alone, while "Camera" appends a
        // newline and "Camera".
        if (!"".equals(msg) && !"null".equals(msg)) {
            for (int i = 0; i < msg.length(); i++) {
                char ch = msg.charAt(i);
                if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                    blank = false;
                    break;
                }
            }
        }
        // The negative button has no listener, so it only dismisses the dialog; the positive
        // button delegates to AppSettingsClickListener with the same context.
        new AlertDialog.Builder(context)
                .setTitle(TextBuilders.newBuilderStr("运行时必要权限,拜托客官打开")
                        .append(blank ? "" : TextBuilders.concatTwo("\n", msg)).toString())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new AppSettingsClickListener(context))
                .show();
    }
}
