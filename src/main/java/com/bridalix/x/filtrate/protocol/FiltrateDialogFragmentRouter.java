/*
 * Route builder whose Builder targets the fragment registered at /filtrate/dialog.
 */
package com.bridalix.x.filtrate.protocol;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class FiltrateDialogFragmentRouter {

  public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {
    public Builder() {
      super("/filtrate/dialog");
    }
  }
}
