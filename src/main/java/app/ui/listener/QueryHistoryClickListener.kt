/*
 * Click handler that asks a new QueryHistoryMessageViewmodel to query history messages for the
 * activity, always passing 0 as the second argument.
 */
package app.ui.listener

import android.view.View
import com.bridalix.x.soul.engine.view.SoulDebugActivity
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel

class QueryHistoryClickListener(private val activity: SoulDebugActivity) : View.OnClickListener {


    override fun onClick(view: View?) {
        QueryHistoryMessageViewmodel().queryHistoryMessage2(activity, 0)
    }
}
