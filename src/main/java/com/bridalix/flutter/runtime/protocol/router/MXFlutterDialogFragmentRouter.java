/*
 * Route builder for MXFlutterDialogFragment on the FragmentRouter library: the constructor fixes
 * the route path, and each setter stores one value as an extra under its own key and returns the
 * builder so calls chain. The extras carry the Flutter page's url, params and unique id, plus the
 * dialog window's layout, container, size, gravity, animations and cancel behaviour.
 */
package com.bridalix.flutter.runtime.protocol.router;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class MXFlutterDialogFragmentRouter {

  /**
   * Builds the route to MXFlutterDialogFragment; each setter adds the extra its binder reads.
   */
  public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

    public Builder() {
      super("/com.bridalix.flutter.runtime.mxflutterdialogfragment");
    }

    public Builder setUrl(String url) {
      putExtra("url", url);
      return this;
    }

    public Builder setParams(Map<String, ?> params) {
      // The map is copied into a HashMap, so later changes to the caller's map are not carried and
      // the extra has a Serializable type; a null map stays null.
      putExtra("params", params == null ? null : new HashMap<>(params));
      return this;
    }

    public Builder setUniqueId(String uniqueId) {
      putExtra("uniqueId", uniqueId);
      return this;
    }

    public Builder setLayoutResourceId(int layoutResourceId) {
      putExtra("layoutResourceId", layoutResourceId);
      return this;
    }

    public Builder setContainerViewId(int containerViewId) {
      putExtra("containerViewId", containerViewId);
      return this;
    }

    public Builder setWindowHeight(int windowHeight) {
      putExtra("windowHeight", windowHeight);
      return this;
    }

    public Builder setWindowWidth(int windowWidth) {
      putExtra("windowWidth", windowWidth);
      return this;
    }

    public Builder setWindowGravity(int windowGravity) {
      putExtra("windowGravity", windowGravity);
      return this;
    }

    public Builder setWindowAnimations(int windowAnimations) {
      putExtra("windowAnimations", windowAnimations);
      return this;
    }

    public Builder setCancel(boolean cancel) {
      putExtra("cancel", cancel);
      return this;
    }

    public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      putExtra("canceledOnTouchOutside", canceledOnTouchOutside);
      return this;
    }
  }
}
