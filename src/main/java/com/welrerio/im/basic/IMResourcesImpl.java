/*
 * Resolves string resources through the context held by the IMContext route, so setContext must
 * have run before any lookup.
 */
package com.welrerio.im.basic;

import android.os.Bundle;

import androidx.annotation.StringRes;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IResources;
import com.welrerio.im.basic.protocol.router.IMContext;

/**
 * ResourcesImp
 */
@Export
@Route("/im/resource")
public class IMResourcesImpl implements IResources {

    @Override
    public void init(Bundle arguments) {
    }

    @Override
    public String getString(@StringRes int resId) {
        return IMContext.get().getContext().getString(resId);
    }

    @Override
    public String getString(@StringRes int resId, Object... formatArgs) {
        // Context.getString formats the resource with the arguments by String.format rules, e.g.
        // "%d items" with 3 gives "3 items".
        return IMContext.get().getContext().getString(resId, formatArgs);
    }


}
