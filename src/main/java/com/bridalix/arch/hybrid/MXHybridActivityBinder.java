/*
 * Copies route arguments from a Bundle onto an MXHybridActivity, using key constants that name the
 * Bundle entries; arg_url is stored in the activity's url field.
 */
package com.bridalix.arch.hybrid;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import java.util.Objects;

/** 参数自动绑定 */
public class MXHybridActivityBinder implements IRouteBinder {
    /**
     * The strings for arg_url, title and the five H5 keys are the same as those in
     * MXWebFragmentBinder.
     */
    private static final String arg_url = "arg_url";
    private static final String title = "title";
    private static final String type = "type";
    /**
     * native hidden 导航栏
     */
    private static final String nh = "nh";
    /**
     * nbc navigationBarColor
     */
    private static final String nbc = "nbc";
    /**
     * nts navigationBarTextStyle
     */
    private static final String nts = "nts";
    /**
     * sh statusH5 隐藏
     */
    private static final String sh = "sh";
    /**
     * ss statusH5Style
     */
    private static final String ss = "ss";

    @Override
    public void bind(Object target, Bundle bundle) {
        // The target must be an MXHybridActivity; any other type makes this cast throw
        // ClassCastException.
        final MXHybridActivity instance = (MXHybridActivity) target;
        // A null bundle leaves the activity untouched.
        if (bundle != null) {
            // The containsKey guard keeps url's current value when the key is absent; a key that
            // is present with a null value still overwrites url with null.
            if (bundle.containsKey(arg_url)) {
                instance.url = bundle.getString(arg_url);
            }
            if (bundle.containsKey(title)) {
                final String v = bundle.getString(title);
                Objects.requireNonNull(instance);
            }
            if (bundle.containsKey(type)) {
                final int v = bundle.getInt(type);
                Objects.requireNonNull(instance);
            }
            if (bundle.containsKey(nh)) {
                final String v = bundle.getString(nh);
                Objects.requireNonNull(instance);
            }
            if (bundle.containsKey(nbc)) {
                final String v = bundle.getString(nbc);
                Objects.requireNonNull(instance);
            }
            if (bundle.containsKey(nts)) {
                final String v = bundle.getString(nts);
                Objects.requireNonNull(instance);
            }
            if (bundle.containsKey(sh)) {
                final String v = bundle.getString(sh);
                Objects.requireNonNull(instance);
            }
            if (bundle.containsKey(ss)) {
                final String v = bundle.getString(ss);
                Objects.requireNonNull(instance);
            }
        }
    }
}
