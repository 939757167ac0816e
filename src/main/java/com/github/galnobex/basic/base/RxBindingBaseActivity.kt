/*
 * Base activity that republishes each lifecycle callback into a BehaviorSubject, which lets
 * bindUntilEvent end streams on a chosen event, and disposes the subscriptions collected by
 * addDisposable in onDestroy. Calling setContentView with a layout id runs a fixed sequence:
 * onContentLayoutSet, reading the toolTitle and menuId extras, handleIntent, toolbar setup, then
 * doAfterView.
 */
package com.github.galnobex.basic.base

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import app.rx.callbacks.LifecycleEventPredicate
import com.github.galnobex.basic.R
import com.github.galnobex.basic.base.lifecycler.ILifeCycleProvider
import com.github.galnobex.basic.base.lifecycler.LifecycleTransformer
import com.github.galnobex.utils.kt.RDLogger
import com.github.galnobex.utils.kt.d
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference
import java.util.UUID

/**
 *
 * Activity 抽象类
 * 实现了基本的生命周期监听,返回,LOG,Context等
 */
abstract class RxBindingBaseActivity() : AppCompatActivity(),
        ILifeCycleProvider,
        RDLogger {
    private var contextRef: WeakReference<Context>? = null
    protected var disposables: CompositeDisposable? = null

    /**
     * Replays the latest event to each new subscriber, so a stream bound after onResume sees
     * ON_RESUME first.
     */
    protected val lifecycleSubject: BehaviorSubject<Lifecycle.Event> = BehaviorSubject.create<Lifecycle.Event>()

    /**
     * Always yields this activity, because the weak referent cannot be cleared while the getter
     * runs on it.
     */
    val context: Context
        get() {
            if (contextRef == null) {
                contextRef = WeakReference<Context>(this)
            }
            return contextRef!!.get()!!
        }

    private val uuid = UUID.randomUUID()


    protected var toolTitle: String? = null

    abstract fun onContentLayoutSet(@LayoutRes layoutResId: Int)

    abstract fun handleIntent(intent: Intent)
    /**
     * Copies toolTitle and menuId only when their keys are present and keeps the earlier values
     * otherwise, then calls handleIntent even when there are no extras.
     */
    fun readIntentExtras() {
        val data = intent.extras
        if (data != null) {
            if (data.containsKey("toolTitle")) {
                toolTitle = data.getString("toolTitle")
            }
            if (data.containsKey("menuId")) {
                menuId = data.getInt("menuId")
            }
        }

        handleIntent(getIntent())
    }

    /**
     * A value of -1 means no menu, so onCreateOptionsMenu defers to the superclass; any other
     * value is inflated as a menu resource.
     */
    protected var menuId = -1

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (menuId == -1) {
            return super.onCreateOptionsMenu(menu)
        }
        menuInflater.inflate(menuId, menu)
        return true
    }

    /**
     * The toolbar home item acts as back and is consumed; every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    abstract fun doAfterView()

    /**
     * Creates the composite lazily, and a null argument throws. Once onDestroy has disposed the
     * composite, anything added to it is disposed at once.
     */
    open fun addDisposable(disposable: Disposable?) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(disposable!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val s = "LifeCycle[onCreate]"
        d(loggerTAG,s)
        lifecycleSubject.onNext(Lifecycle.Event.ON_CREATE)

        // The light status bar flag exists only from API 23 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //状态栏使用深色图标
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Order matters: the layout must exist before findViewById can find the toolbar, and the
     * extras must be read before the title is applied.
     */
    override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutResID)
        onContentLayoutSet(layoutResID)
        readIntentExtras()

        // The toolbar is optional, but a view with this id must be a Toolbar or the cast throws.
        toolbar = findViewById<View>(R.id.view_id_toolbar) as Toolbar?
        if (toolbar != null) {
            val title = if (TextUtils.isEmpty(toolTitle)) null else toolTitle
            toolbar!!.setTitle(title)
            setSupportActionBar(toolbar)
        }

        // Hides the up arrow even when a toolbar is installed; doAfterView, which runs next, may
        // re-enable it.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        doAfterView()
    }

    protected var toolbar: Toolbar? = null

    companion object {
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        internal val initFlag = 0

    }

    /**
     * Re-reading the extras updates toolTitle and menuId and calls handleIntent again, but it does
     * not change the toolbar title already shown.
     */
    override fun setIntent(newIntent: Intent) {
        super.setIntent(newIntent)

        readIntentExtras()
    }

    override fun onStart() {
        super.onStart()
        val s ="LifeCycle[onStart]"
        d(loggerTAG,s)
        lifecycleSubject.onNext(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        val s = "LifeCycle[onResume]"
        d(loggerTAG,s)
        lifecycleSubject.onNext(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        super.onPause()
        val s = "LifeCycle[onPause]"
        d(loggerTAG,s)
        lifecycleSubject.onNext(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop() {
        super.onStop()
        val s = "LifeCycle[onStop]"
        d(loggerTAG,s)
        lifecycleSubject.onNext(Lifecycle.Event.ON_STOP)
    }

    override fun onDestroy() {
        super.onDestroy()
        val s = "LifeCycle[onDestroy]"
        d(loggerTAG,s)
        // ON_DESTROY is pushed to lifecycleSubject before disposables?.dispose() runs.
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY)
        // Ends every subscription added through addDisposable; a null composite means none was
        // ever added.
        disposables?.dispose()
    }

    /**
     * Filters lifecycleSubject with LifecycleEventPredicate for the given event and wraps the
     * result in a LifecycleTransformer; a null event throws.
     */
    override fun <T> bindUntilEvent(event: Lifecycle.Event?): LifecycleTransformer<T> {
        return LifecycleTransformer<T>(lifecycleSubject.filter(LifecycleEventPredicate(event!!)))
    }
}
