// Stand-in for the rudolph router library (unserved): copies route extras onto a target (class <Target>Binder).
package cn.altavik.android.rudolph;

import android.os.Bundle;

public interface IRouteBinder {
    void bind(Object target, Bundle extras);
}
