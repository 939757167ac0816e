/*
 * Routable contract for checking for and applying an app upgrade, optionally showing a loading
 * indicator, with outcomes sent to a ResultCallback.
 */
package com.bridalix.arch.upgrade.protocol

import android.content.Context

import cn.altavik.android.rudolph.IRouteService

interface IUpgradeService : IRouteService {
    /**
     * desc:检测更新并升级
     * @param showLoading : 显示loading
     */
    fun checkUpgrade(
        context: Context?,
        showLoading: Boolean,
        callback: ResultCallback?)
}
