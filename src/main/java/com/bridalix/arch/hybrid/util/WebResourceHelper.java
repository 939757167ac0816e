package com.bridalix.arch.hybrid.util;

import android.content.DialogInterface;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * Web 操作相关
 */
public class WebResourceHelper {

  public Uri cameraImageUri;

  public ValueCallback<Uri> uploadMessage;
  public ValueCallback<Uri[]> uploadMessageArray;

  /**
   * Holder idiom: INSTANCE is created on first access to SingletonHolder, and class loading makes
   * that creation thread-safe.
   */
  public static class SingletonHolder{
    public static final WebResourceHelper INSTANCE = new WebResourceHelper();
  }

  /**
   * Delivers null to any pending callbacks and clears them.
   */
  public final void resetCallbacks() {
    // Passing null tells the waiting page that no file was chosen. Clearing the field afterwards
    // means each callback is answered at most once.
    if (uploadMessage != null) {
      uploadMessage.onReceiveValue(null);
      uploadMessage = null;
    }

    if (uploadMessageArray != null) {
      uploadMessageArray.onReceiveValue(null);
      uploadMessageArray = null;
    }

  }

  /**
   * Resets pending callbacks when the dialog is cancelled.
   */
  public class ReOnCancelListener implements DialogInterface.OnCancelListener{

    @Override
    public void onCancel(DialogInterface dialog) {
      // Resets the callbacks of the enclosing helper instance this listener was created from.
      resetCallbacks();
    }
  }
}
