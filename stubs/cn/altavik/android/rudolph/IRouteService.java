// Stand-in for the rudolph router library (unserved): a routed service, created once and then init(extras).
package cn.altavik.android.rudolph;

import android.os.Bundle;

public interface IRouteService {
    void init(Bundle args);
}
