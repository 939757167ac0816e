/*
 * Builds a fragment route to the "/forward" path, adding no extras of its own.
 */
package com.bridalix.x.forward.protocol;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class ForwardActivityRouter {

    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

    public Builder() {
        super("/forward");
    }
}

}
