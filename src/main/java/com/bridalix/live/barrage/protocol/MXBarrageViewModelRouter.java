/*
 * Gives a ServiceRouter builder typed to IMXBarrageViewModel, bound to one fixed route path.
 */
package com.bridalix.live.barrage.protocol;

import cn.altavik.android.rudolph.router.ServiceRouter;

public class MXBarrageViewModelRouter {

    public static class Builder extends ServiceRouter.Builder<Builder, IMXBarrageViewModel> {

        public Builder() {
            super("/com.bridalix.live.barrage.mxbarrageviewmodel");
        }

    }
}
