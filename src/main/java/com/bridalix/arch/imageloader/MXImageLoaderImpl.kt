/*
 * Forwards image-loading requests to an engine supplied at runtime, passing each engine call one
 * shared MXCrop so the engine can crop URLs. setEngine must be called before any
 * getRequestManagerFor method. Until then, or after setting null, ensureEngine throws
 * IllegalArgumentException. init does nothing, so setting the engine is the only setup step.
 */
package com.bridalix.arch.imageloader

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.imageloader.protocol.IMXImageLoader
import com.bridalix.arch.imageloader.protocol.IMXImageLoaderEngine
import com.bridalix.arch.imageloader.protocol.IMXRequestManger

@Route("/arch/mximageloader")
@Export
class MXImageLoaderImpl : IMXImageLoader {


    /**
     * Replaced by each setEngine call. Every request manager is obtained from whichever engine is
     * current at the time of the call.
     */
    private var engine: IMXImageLoaderEngine? = null
    private fun ensureEngine() {
        if (engine == null) {
            throw IllegalArgumentException("请先初始化 MXImageLoader.engine")
        }
    }

    /**
     * Created on first access and then reused for every request manager this instance hands out.
     */
    val corp: MXCrop by lazy {
        MXCrop()
    }

    override fun init(args: Bundle?) {

    }

    override fun setEngine(engine: IMXImageLoaderEngine?) {
        this.engine = engine
    }

    override fun getRequestManagerForView(view: View): IMXRequestManger {
        ensureEngine()
        return engine!!.requestManagerForView(view, corp)
    }

    override fun getRequestManagerForFragmentActivity(activity: FragmentActivity): IMXRequestManger {
        ensureEngine()
        return engine!!.requestManagerForFragmentActivity(activity, corp)
    }

    override fun getRequestManagerForFragment(fragment: Fragment): IMXRequestManger {
        ensureEngine()
        return engine!!.requestManagerForFragment(fragment, corp)
    }

    override fun getRequestManagerForActivity(activity: Activity): IMXRequestManger {
        ensureEngine()
        return engine!!.requestManagerForActivity(activity, corp)
    }

    override fun getRequestManagerForContext(context: Context): IMXRequestManger {
        ensureEngine()
        return engine!!.requestManagerForContext(context, corp)
    }
}
