/*
 * Copies route arguments from a Bundle onto an MXWebFragment's fields: the URL, the title, the
 * loading flag and the navigation and status bar settings. Each key is applied only when it is
 * present, so absent keys keep the fragment's current values, and a null bundle changes nothing.
 */
package com.bridalix.arch.hybrid;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import java.util.Objects;

/** 参数自动绑定 */
public class MXWebFragmentBinder implements IRouteBinder {
    private static final String arg_url = "arg_url";
    private static final String title = "title";
    private static final String arg_show_loading = "arg_show_loading";
    private static final String ARG_HIDE_TITLE = "ARG_HIDE_TITLE";

// h5 配置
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
        // Any target other than an MXWebFragment makes this cast throw ClassCastException.
        MXWebFragment fragment = (MXWebFragment) target;
        if (bundle != null) {
            if (bundle.containsKey(arg_url)) {//web url
                fragment.url = bundle.getString(arg_url);
            }
            if (bundle.containsKey(title)) {//nav title
                fragment.title = bundle.getString(title);
            }
            if (bundle.containsKey(arg_show_loading)) {
                fragment.showProgress = bundle.getBoolean(arg_show_loading);
            }
            // Both ARG_HIDE_TITLE and nh set navBarHidden, and nh is checked later, so nh wins
            // when both are present: ARG_HIDE_TITLE true together with nh "0" leaves navBarHidden
            // false.
            if (bundle.containsKey(ARG_HIDE_TITLE)) {//hidden nav
                fragment.navBarHidden = bundle.getBoolean(ARG_HIDE_TITLE);
            }
            if (bundle.containsKey(nh)) {//navigationBarHidden
                final String v = bundle.getString(nh);
                Objects.requireNonNull(fragment);
                // Only "1" or a case-insensitive "true" gives true; "0", "yes" or a null value
                // give false.
                fragment.navBarHidden = "1".equals(v) || Boolean.parseBoolean(v);
            }
            if (bundle.containsKey(nbc)) {//navigationBarColor 背景色
                fragment.navBarColor = bundle.getString(nbc);
            }
            if (bundle.containsKey(nts)) {//navigationBarTextStyle
                fragment.navTextStyle = bundle.getString(nts);
            }
            // sh and ss are stored as raw strings, unlike nh, which becomes a boolean here.
            if (bundle.containsKey(sh)) { //statusH5 状态栏隐藏
                fragment.hideStatusBar = bundle.getString(sh);
            }
            if (bundle.containsKey(ss)) {//statusH5Style 状态栏字体颜色
                fragment.statusBarStyle = bundle.getString(ss);
            }
        }
    }
}
