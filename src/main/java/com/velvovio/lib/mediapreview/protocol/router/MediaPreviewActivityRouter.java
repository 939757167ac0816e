/*
 * Builds a router request for the "/media/preview" path. setFiles stores the MediaFile list under
 * the extra "files", and setPosition stores the index under "position". Each setter returns the
 * builder for chaining.
 */
package com.velvovio.lib.mediapreview.protocol.router;

import cn.altavik.android.rudolph.router.ActivityRouter;

import com.velvovio.lib.mediapreview.protocol.MediaFile;

import java.util.ArrayList;

public class MediaPreviewActivityRouter {

  public static class Builder extends ActivityRouter.Builder<MediaPreviewActivityRouter.Builder> {
    public Builder(){
      super("/media/preview");
    }

    public MediaPreviewActivityRouter.Builder setFiles(ArrayList<MediaFile> Files) {
      super.putParcelableArrayListExtra("files", Files);
      return this;
    }

    public MediaPreviewActivityRouter.Builder setPosition(int position) {
      super.putExtra("position", position);
      return this;
    }
  }
}
