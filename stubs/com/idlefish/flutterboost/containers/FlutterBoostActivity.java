// Stand-in for flutter_boost's FlutterBoostActivity (flutter_boost not served): a page with a route url and its parameters.
package com.idlefish.flutterboost.containers;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoostActivity extends Activity implements FlutterViewContainer {
    @Override
    public Activity getContextActivity() {
        return this;
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Object> getUrlParams() {
        return (HashMap<String, Object>) getIntent().getSerializableExtra("url_param");
    }

    @Override
    public String getUniqueId() {
        return getIntent().getStringExtra("unique_id");
    }
}
