/*
 * Copies the "files", "position" and "markBundle" extras into the matching fields of a
 * MediaPreviewActivity. Each field is set only when its key is present, so missing keys leave the
 * field as it was, and null extras change nothing. The files value is cast unchecked from a
 * Serializable to ArrayList<MediaFile>.
 */
package com.velvovio.lib.mediapreview;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import com.velvovio.lib.mediapreview.protocol.MediaFile;

import java.util.ArrayList;

public class MediaPreviewActivityBinder implements IRouteBinder {
   private static final String files = "files";
   private static final String position = "position";
   private static final String markBundle = "markBundle";
   
   @Override
   public void bind(Object target, Bundle extras) {
      MediaPreviewActivity targetActivity = (MediaPreviewActivity) target;
      if (extras != null) {
          if (extras.containsKey(files)) {
              targetActivity.files = (ArrayList<MediaFile>) extras.getSerializable(files);
          }
          if (extras.containsKey(position)) {
              targetActivity.position = extras.getInt(position);
          }
          if (extras.containsKey(markBundle)) {
              targetActivity.markBundle = extras.getBundle(markBundle);
          }
      }
   }
}
