/*
 * Back end that builds an IMXRequestManger for each kind of Android owner. Every method also takes
 * an IMXCrop, named corp, which the IMXImageLoader methods do not take, so whoever calls the
 * engine supplies it.
 */
package com.bridalix.arch.imageloader.protocol

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface IMXImageLoaderEngine {

    fun requestManagerForContext(context: Context, corp: IMXCrop): IMXRequestManger

    fun requestManagerForView(view: View, corp: IMXCrop): IMXRequestManger

    fun requestManagerForFragment(fragment: Fragment, corp: IMXCrop): IMXRequestManger

    fun requestManagerForFragmentActivity(
        fragmentActivity: FragmentActivity,
        corp: IMXCrop
    ): IMXRequestManger

    fun requestManagerForActivity(activity: Activity, corp: IMXCrop): IMXRequestManger

}
