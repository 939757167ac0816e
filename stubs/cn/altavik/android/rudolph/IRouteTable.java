// Stand-in for the rudolph router library (unserved): a route table, found and run by Rudolph.init(app).
package cn.altavik.android.rudolph;

import android.content.Context;

public interface IRouteTable {
    void init(Context context);

    void register();
}
