package app.rx.base.list.callbacks

import com.github.galnobex.basic.base.RxRecyclerBindingFragment
import com.github.galnobex.basic.fix_container.tools.ILoadMoreHandler
import com.github.galnobex.basic.fix_container.tools.IRecycleLoadMoreViewContainer

/**
 * The end of the list asks the screen for its next page.
 */
class RecyclerFragmentLoadMoreHandler(private val fragment: RxRecyclerBindingFragment) : ILoadMoreHandler {
    override fun onLoadMore(container: IRecycleLoadMoreViewContainer) {
        fragment.requestPage(false)
    }
}
