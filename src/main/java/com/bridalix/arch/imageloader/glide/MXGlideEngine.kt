/*
 * Hands out request managers that send image loading through Glide, with one method for each kind
 * of host: fragment, context, view, fragment activity or activity. Each method passes the host to
 * the matching Glide.with overload, so Glide ties the lifecycle of those requests to that host. It
 * wraps the result together with the crop helper, which URL-by-width loads use later.
 */
package com.bridalix.arch.imageloader.glide

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bridalix.arch.imageloader.protocol.IMXCrop
import com.bridalix.arch.imageloader.protocol.IMXImageLoaderEngine
import com.bridalix.arch.imageloader.protocol.IMXRequestManger

class MXGlideEngine: IMXImageLoaderEngine {

  override fun requestManagerForFragment(fragment: Fragment, corp: IMXCrop): IMXRequestManger {
    return MXGlideRequestManger(Glide.with(fragment), corp)
  }

  override fun requestManagerForContext(context: Context, corp: IMXCrop): IMXRequestManger {
    return MXGlideRequestManger(Glide.with(context), corp)
  }

  override fun requestManagerForView(view: View, corp: IMXCrop): IMXRequestManger {
    return MXGlideRequestManger(Glide.with(view), corp)
  }

  override fun requestManagerForFragmentActivity(fragmentActivity: FragmentActivity, corp: IMXCrop): IMXRequestManger {
    return MXGlideRequestManger(Glide.with(fragmentActivity), corp)
  }

  override fun requestManagerForActivity(activity: Activity, corp: IMXCrop): IMXRequestManger {
    return MXGlideRequestManger(Glide.with(activity), corp)
  }

}
