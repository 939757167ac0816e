/*
 * Builder for a service route at "/hybrid/webview", typed to yield an IRouteService, with no
 * extras of its own.
 */
package com.bridalix.arch.hybrid.protocol.router;

import cn.altavik.android.rudolph.IRouteService;
import cn.altavik.android.rudolph.router.ServiceRouter;

public class MXWebViewRouter {

  public static class Builder extends ServiceRouter.Builder<Builder, IRouteService> {

    public Builder() {
      super("/hybrid/webview");
    }

  }

}
