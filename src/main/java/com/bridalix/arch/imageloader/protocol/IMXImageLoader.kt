/*
 * Entry contract for image loading: setEngine installs an engine, and each getRequestManagerFor*
 * method returns an IMXRequestManger scoped to a Context, View, Fragment, FragmentActivity or
 * Activity. It extends IRouteService, and with forwards to the Context variant.
 */
package com.bridalix.arch.imageloader.protocol

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.altavik.android.rudolph.IRouteService

interface IMXImageLoader : IRouteService {

    fun setEngine(engine: IMXImageLoaderEngine?)

    fun getRequestManagerForContext(context: Context): IMXRequestManger

    fun getRequestManagerForView(view: View): IMXRequestManger

    fun getRequestManagerForFragment(fragment: Fragment): IMXRequestManger

    fun getRequestManagerForFragmentActivity(fragmentActivity: FragmentActivity): IMXRequestManger

    fun getRequestManagerForActivity(activity: Activity): IMXRequestManger

    /** The name most callers use for getRequestManagerForContext. */
    fun with(context: Context): IMXRequestManger = getRequestManagerForContext(context)

}
