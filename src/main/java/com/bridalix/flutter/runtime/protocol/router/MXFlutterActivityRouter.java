/*
 * Builds requests for the "/flutter/activity" route and attaches params, url and uniqueId as
 * string extras; each setter returns the builder, so calls chain.
 */
package com.bridalix.flutter.runtime.protocol.router;

import android.util.Base64;

import cn.altavik.android.rudolph.router.ActivityRouter;

import com.google.gson.Gson;

import java.util.Map;

public class MXFlutterActivityRouter {

  public static class Builder extends ActivityRouter.Builder<Builder> {

    public Builder() {
      super("/flutter/activity");
    }


    /**
     * 传递mxflutter的 参数
     */
    public Builder setParams(Map<String, ?> params) {
      // Gson turns the map into JSON, and a null map becomes the text null; URL-safe Base64
      // without padding then makes it one string extra, which the receiver must decode with the
      // same flags.
      String paramsJson = new Gson().toJson(params);
      byte[] base64 = Base64.encode(paramsJson.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING);
      putExtra("params", new String(base64));
      return this;
    }

    public Builder setUrl(String url) {
      putExtra("url", url);
      return this;
    }


    public Builder setUniqueId(String value) {
      putExtra("uniqueId", value);
      return this;
    }

  }
}
