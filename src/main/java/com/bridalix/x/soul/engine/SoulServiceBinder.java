/*
 * Casts the routing target to SoulService, which throws ClassCastException for other types, and
 * reads no arguments.
 */
package com.bridalix.x.soul.engine;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class SoulServiceBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle arguments) {
        SoulService service = (SoulService) target;
    }
}
