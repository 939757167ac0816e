/*
 * Requests the camera permission through RxPermissions for a live FragmentActivity. The result is
 * forwarded to a CallbackListener by way of PermissionResultConsumer.
 */
package com.bridalix.arch.hybrid.util;

import android.Manifest;
import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentActivity;

import app.helper.TextBuilders;
import app.permission.PermissionResultConsumer;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.internal.functions.Functions;

public class WebPermissionUtil {

  @SuppressLint("CheckResult")
  public static void requestCameraPermission(FragmentActivity lifecycle, CallbackListener callbackListener){
    try {
      // If the activity is null, destroyed or finishing, no request is made and the listener is
      // never called.
      if (lifecycle != null && !lifecycle.isDestroyed() && !lifecycle.isFinishing()) {
        RxPermissions rxPermissions = new RxPermissions(lifecycle);
        rxPermissions.request(Manifest.permission.CAMERA)
          .subscribe(new PermissionResultConsumer(callbackListener, lifecycle), Functions.ON_ERROR_MISSING,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
      }
    } catch (Exception throwable) {
      // An exception while building or subscribing the request is logged rather than thrown, and
      // the listener is not called in that case.
      TextBuilders.logCheckedError("请求设备存储权限异常!", "message", throwable, "throwable",
        "PermissionUtil", "请求设备存储权限异常!", throwable);
    }
  }

  public interface CallbackListener{
    void onResult(int code);
  }

}
