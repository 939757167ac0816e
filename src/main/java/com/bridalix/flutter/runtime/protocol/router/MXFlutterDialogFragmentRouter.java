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
      putExtra_14("url", url);
      return this;
    }

    public Builder setParams(Map<String, ?> params) {
      putExtra_12("params", params == null ? null : new HashMap<>(params));
      return this;
    }

    public Builder setUniqueId(String uniqueId) {
      putExtra_14("uniqueId", uniqueId);
      return this;
    }

    public Builder setLayoutResourceId(int layoutResourceId) {
      putExtra_7("layoutResourceId", layoutResourceId);
      return this;
    }

    public Builder setContainerViewId(int containerViewId) {
      putExtra_7("containerViewId", containerViewId);
      return this;
    }

    public Builder setWindowHeight(int windowHeight) {
      putExtra_7("windowHeight", windowHeight);
      return this;
    }

    public Builder setWindowWidth(int windowWidth) {
      putExtra_7("windowWidth", windowWidth);
      return this;
    }

    public Builder setWindowGravity(int windowGravity) {
      putExtra_7("windowGravity", windowGravity);
      return this;
    }

    public Builder setWindowAnimations(int windowAnimations) {
      putExtra_7("windowAnimations", windowAnimations);
      return this;
    }

    public Builder setCancel(boolean cancel) {
      putExtra_16("cancel", cancel);
      return this;
    }

    public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      putExtra_16("canceledOnTouchOutside", canceledOnTouchOutside);
      return this;
    }
  }
}
