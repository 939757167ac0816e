package com.bridalix.arch.mark.protocol

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * Knows which page each activity and fragment is, so events carry their page and the page before.
 */
interface IMXPageService {

    /** Names the page an activity (or fragment) shows. */
    fun setCurrentPage(context: Context, name: String)

    /** Args of the @Page-annotated class found on the current call stack. */
    fun getCurrentPageArgs(): MarkPageArgs

    fun getActivityPageArgs(activity: Activity): MarkPageArgs

    fun getContextPageArgs(context: Context): MarkPageArgs

    fun getFragmentPageArgs(fragment: Fragment): MarkPageArgs
}
