/*
 * Base fragment that inflates getLayoutResId in onCreateView, lets initView wire the view before
 * it is returned, then calls doAfterView from onViewCreated. Subscriptions from addDisposable are
 * disposed in onDestroy.
 */
package com.github.galnobex.basic.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.github.galnobex.utils.kt.RDLogger
import com.github.galnobex.utils.kt.d
import com.github.galnobex.utils.kt.debug
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class RxBindingFragment() : Fragment(), RDLogger {
    @LayoutRes abstract fun getLayoutResId(): Int

    // 布局加载完成后、返回给系统前调用
    abstract fun initView(view: View)

    abstract fun doAfterView()

    protected var disposables: CompositeDisposable? = null

    /**
     * Creates the composite lazily, and a null argument throws.
     */
    open fun addDisposable(disposable: Disposable?) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(disposable!!)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val s = "lifeCycle[onActivityCreated]"
        d(loggerTAG,s)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(getLayoutResId(), container, false)
        initView(view)
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        debug("lifeCycle[onHiddenChanged] hidden = $hidden")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Must be computed before super updates the hint; it is true when the hint flips, for
        // example from false to true.
        val currentIsVisible = isVisibleToUser != this.userVisibleHint
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed && currentIsVisible) {
            userVisibleHint
        }
    }

    override fun onPause() {
        super.onPause()
        if (userVisibleHint && !isHidden) {
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint && !isHidden) {
        }
    }

    override fun onDetach() {
        super.onDetach()
        val s = "lifeCycle[onDetach]"
        d(loggerTAG,s)
    }

    /**
     * By now onCreateView and initView have both run, so doAfterView works on a complete view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doAfterView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy rather than onDestroyView, so subscriptions stay active until the
        // fragment itself is destroyed.
        disposables?.dispose()
    }


}
