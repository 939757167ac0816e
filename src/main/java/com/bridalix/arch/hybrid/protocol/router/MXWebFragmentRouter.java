/*
 * Builds a Fragment route to "/arch/hybrid/webfragment". setHideTitle puts a boolean under
 * "ARG_HIDE_TITLE" and returns the same builder so calls chain.
 */
package com.bridalix.arch.hybrid.protocol.router;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class MXWebFragmentRouter {

  public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

    public Builder() {
      super("/arch/hybrid/webfragment");
    }

    public Builder setHideTitle(boolean hideTitle){
      super.putExtra("ARG_HIDE_TITLE", hideTitle);
      return this;
    }

  }

}
