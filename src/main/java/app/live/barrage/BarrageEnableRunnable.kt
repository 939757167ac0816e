/*
 * Sets the view model's canUpdateList flag to true whenever this runnable runs.
 */
package app.live.barrage

import com.bridalix.live.barrage.MXBarrageViewModel

class BarrageEnableRunnable(private val viewModel: MXBarrageViewModel) : Runnable {
    override fun run() {
        viewModel.canUpdateList = true
    }
}
