/*
 * Watches the bottom dialog's message response. On each change, it logs the type of the response
 * that the activity's view model currently holds, read from its LiveData. The delivered value must
 * cast to a nullable MessageResponse.
 */
package app.ui.listener

import androidx.lifecycle.Observer
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.view.SoulEngineBottomDialogActivity
import com.bridalix.x.soul.engine.view.util.LogUtil

class ResponseObserver(val activity: SoulEngineBottomDialogActivity) : Observer<Any> {

    override fun onChanged(t: Any) {
        val msgResponse = t as HttpApiModel.MessageResponse?
        LogUtil.logDebug(
            activity,
            "activity  viewModel.msgResponse 数据已改变 list size = ${activity.viewModel.messageResponseLiveData.value?.type}"
        )
    }
}
