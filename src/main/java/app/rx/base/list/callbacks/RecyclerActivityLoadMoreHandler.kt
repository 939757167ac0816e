package app.rx.base.list.callbacks

import com.github.galnobex.basic.base.RxRecyclerBindingBaseActivity
import com.github.galnobex.basic.fix_container.tools.ILoadMoreHandler
import com.github.galnobex.basic.fix_container.tools.IRecycleLoadMoreViewContainer

/**
 * The end of the list asks the screen for its next page.
 */
class RecyclerActivityLoadMoreHandler(private val activity: RxRecyclerBindingBaseActivity) : ILoadMoreHandler {
    override fun onLoadMore(container: IRecycleLoadMoreViewContainer) {
        activity.requestPage(false)
    }
}
