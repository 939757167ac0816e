/*
 * Builds an activity route to "/web". setUrl stores the page address under the extra key "arg_url"
 * and returns the builder for chaining.
 */
package com.bridalix.arch.hybrid.protocol.router;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class MXHybridActivityRouter {

  public static class Builder extends ActivityRouter.Builder<Builder> {

    public Builder() {
      super("/web");
    }

    public Builder setUrl(String webUrl){
      super.putExtra("arg_url", webUrl);
      return this;
    }
  }

}
