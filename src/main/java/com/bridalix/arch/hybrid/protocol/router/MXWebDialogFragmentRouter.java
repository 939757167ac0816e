/*
 * Builder for a Fragment route at "/com.bridalix.arch.hybrid.mxwebdialogfragment". It adds no
 * extras beyond those FragmentRouter.Builder offers.
 */
package com.bridalix.arch.hybrid.protocol.router;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class MXWebDialogFragmentRouter {

    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

        public Builder() {
            super("/com.bridalix.arch.hybrid.mxwebdialogfragment");
        }
    }
}
