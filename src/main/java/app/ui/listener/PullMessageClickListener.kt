/*
 * On click, shows a toast and creates a new PullMessageViewmodel. It observes that view model's
 * consumer message list with a ListChangedObserver and then asks SoulEngineDataRepository to pull
 * messages for the activity.
 */
package app.ui.listener

import android.view.View
import com.bridalix.x.soul.engine.repository.SoulEngineDataRepository
import com.bridalix.x.soul.engine.view.SoulDebugActivity
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel

class PullMessageClickListener(private val activity: SoulDebugActivity): View.OnClickListener  {

    override fun onClick(view: View?) {
        activity.showToast(activity, "bff")
        val pullMessageViewmodel = PullMessageViewmodel()
        // With the activity as lifecycle owner, the observer stops receiving updates once the
        // activity is destroyed.
        pullMessageViewmodel.consumerMessageListLiveData.observe(activity, ListChangedObserver(activity))
        SoulEngineDataRepository.queryPullMessage(activity)
    }

}
