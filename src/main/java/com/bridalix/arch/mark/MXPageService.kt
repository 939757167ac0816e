/*
 * Keeps a MarkPageArgs record for each live Activity and Fragment, fed by activity lifecycle
 * callbacks and by fragment callbacks registered on each FragmentActivity. A record comes from a
 * @Page annotation, or for an activity without one, from the hybrid or Flutter router's page name.
 * Through lastPageArgs, each record built for an activity points via previousView at the one built
 * before it. Lookups fall back from fragment to activity to a fresh record, and from a context to
 * a scan of the call stack for @Page.
 */
package com.bridalix.arch.mark

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter
import com.bridalix.arch.mark.protocol.IMXPageService
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter

class MXPageService : Application.ActivityLifecycleCallbacks, IMXPageService {

    companion object {
        const val TAG = "MXPageService"
    }

    /**
     * Insertion order matters: onActivityDestroyed picks the last remaining entry as the new
     * lastPageArgs. Keys are the Activity and Fragment objects themselves, held until destroy or
     * detach.
     */
    private val pageArgsByKey = linkedMapOf<Any, MarkPageArgs>()
    private var lastPageArgs: MarkPageArgs? = null

    override fun setCurrentPage(context: Context, name: String) {
        // applyPageName stores entries under the object itself; types matching neither branch are
        // only logged.
        when (context as Any) {
            is Activity -> {
                applyPageName(context, name)
            }
            is Fragment -> {
                applyPageName(context, name)
            }
            else -> {
                // don't support others
                LoggerUtil.info(TAG, "setPageName, failed! don't support ${context.javaClass}")
            }
        }
    }

    override fun getCurrentPageArgs(): MarkPageArgs {
        LoggerUtil.error(TAG, "getPageArgsOfStack")
        var markPage: Page? = null
        // Walk the call stack for the first class (or enclosing class) annotated with @Page
        val stack = Throwable().stackTrace.find {
            if (it.className.indexOf("$") != -1) {
                var className = it.className
                var indexOf = className.lastIndexOf("$")
                while (indexOf > -1) {
                    markPage = try {
                        Class.forName(it.className.substring(0, indexOf)).getAnnotation(Page::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    if (markPage != null) break
                    className = it.className
                    indexOf = className.lastIndexOf("$", indexOf - 1)
                }
            } else {
                markPage = try {
                    Class.forName(it.className).getAnnotation(Page::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            markPage != null
        }
        if (stack == null) {
            Log.d(TAG, "getCurrentPageArgOfStack, page:$markPage")
        }
        // markPage is null when no frame matched, since each frame overwrites it. This result is
        // neither stored nor linked to lastPageArgs.
        return MarkPageArgs(markPage)
    }

    override fun getActivityPageArgs(activity: Activity): MarkPageArgs {
        LoggerUtil.error(TAG, "getPageArgsOfActivity, ${activity.javaClass.simpleName}")
        // A miss builds a record without storing it, but lastPageArgs still moves to that record,
        // so repeated misses lengthen the chain.
        val pageArgs = pageArgsByKey[activity]
        return if (pageArgs == null) {
            val result = createPageArgsOfActivity(activity)
            LoggerUtil.error(TAG, "getPageArgsOfActivity, create!")
            result
        } else {
            LoggerUtil.error(TAG, "getPageArgsOfActivity, success!")
            pageArgs
        }
    }

    override fun getContextPageArgs(context: Context): MarkPageArgs {
        LoggerUtil.error(TAG, "getPageArgsOfContext")
        // Activities stored in onActivityCreated hit the map; any other context falls back to the
        // call-stack scan.
        return pageArgsByKey[context] ?: getCurrentPageArgs()
    }

    override fun getFragmentPageArgs(fragment: Fragment): MarkPageArgs {
        LoggerUtil.error(TAG, "getPageArgsOfFragment, fragment:${fragment.javaClass.simpleName}")
        var args = pageArgsByKey[fragment]
        if (args != null) {
            LoggerUtil.error(TAG, "getPageArgsOfFragment, success! ")
            return args
        }
        // A detached fragment has no activity, so the app's current activity stands in, and an
        // entry-less fragment shares that activity's record.
        val activity = fragment.activity ?: MXApp.getCurrentActivity()
        if (activity != null) {
            args = pageArgsByKey[activity]
            if (args != null) {
                LoggerUtil.error(TAG, "getPageArgsOfFragment, success! activity:${activity.javaClass.simpleName}")
                return args
            }
        }
        val result = createPageArgsOfFragment(fragment)
        LoggerUtil.error(TAG, "getPageArgsOfFragment, create!")
        return result
    }

    /**
     * Registered non-recursively, so only fragments in the activity's own supportFragmentManager
     * get entries, added on creation and dropped on detach.
     */
    private val fragmentListener = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            super.onFragmentCreated(fm, f, savedInstanceState)
            pageArgsByKey[f] = createPageArgsOfFragment(f)
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            super.onFragmentDetached(fm, f)
            pageArgsByKey.remove(f)
            LoggerUtil.debug(TAG, "onFragmentDetached, ${f.javaClass.simpleName} >> $lastPageArgs")
        }
    }

    private fun createPageArgsOfActivity(activity: Activity): MarkPageArgs {
        LoggerUtil.error(TAG, "createPageArgsOfActivity, ${activity.javaClass.simpleName}")
        val markPage = activity.javaClass.getAnnotation(Page::class.java)
        val pageArgs = if (markPage == null) {
            // Without @Page, the name comes from the hybrid router, or from the Flutter runtime
            // router when that name is null or empty.
            var title = MXHybridRouter.getHybrid().getPageName(activity)
            if (title.isNullOrEmpty()) {
                title = MXFlutterRuntimeRouter.getRuntime().getPageName(activity)
            }
            MarkPageArgs().apply {
                pageName = title
            }
        } else {
            MarkPageArgs(markPage)
        }
        // Linking to the old lastPageArgs before replacing it is what forms the back chain.
        pageArgs.previousView = lastPageArgs
        this.lastPageArgs = pageArgs
        LoggerUtil.debug(TAG, "createPageArgsOfActivity, ${activity.javaClass.simpleName} >> $pageArgs")
        return pageArgs
    }

    private fun createPageArgsOfFragment(fragment: Fragment): MarkPageArgs {
        LoggerUtil.error(TAG, "createPageArgsOfFragment, ${fragment.javaClass.simpleName}")
        val markPage = fragment.javaClass.getAnnotation(Page::class.java)
        // Read before the activity branch runs, because createPageArgsOfActivity replaces
        // lastPageArgs.
        val previous = lastPageArgs
        val pageArgs = if (markPage == null) {
            val activity = fragment.activity ?: MXApp.getCurrentActivity()
            // An unannotated fragment gets a new record built from its activity rather than the
            // stored one, and this also advances lastPageArgs. The !! throws when there is neither
            // an attached activity nor a current one.
            createPageArgsOfActivity(activity!!)
        } else {
            LoggerUtil.error(TAG, "createPageArgsOfFragment, annotation")
            MarkPageArgs(markPage)
        }
        pageArgs.previousView = previous
        LoggerUtil.debug(TAG, "createPageArgsOfFragment, ${fragment.javaClass.simpleName} >> $pageArgs")
        return pageArgs
    }

    private fun applyPageName(any: Any, name: String) {
        // Renaming in place means any reference already handed out, such as another record's
        // previousView, shows the new name.
        var pageArgs = pageArgsByKey[any]
        if (pageArgs == null) {
            pageArgs = MarkPageArgs(name)
            pageArgsByKey[any] = pageArgs
        } else {
            pageArgs.pageName = name
        }
        LoggerUtil.debug(TAG, "setPageName,  ${any.javaClass.simpleName} >> $pageArgs")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The activity's record is stored before its fragments are created, so fragment lookups
        // can fall back to it.
        pageArgsByKey[activity] = createPageArgsOfActivity(activity)
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentListener, false)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        LoggerUtil.debug(TAG, "onActivityDestroyed, ${activity.javaClass.simpleName}")
        // remove returns the dropped record or null, which becomes this inside apply. If A and
        // then B were created, destroying B makes A's record the new lastPageArgs. If the map
        // empties, lastPageArgs keeps the removed record.
        pageArgsByKey.remove(activity).apply {
            if (lastPageArgs == this && pageArgsByKey.isNotEmpty()) {
                lastPageArgs = pageArgsByKey.values.last()
            }
        }
        LoggerUtil.debug(TAG, "onActivityDestroyed, 位置 >> ${lastPageArgs}")
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentListener)
        }
    }

}
