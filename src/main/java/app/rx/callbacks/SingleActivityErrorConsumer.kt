/*
 * Forwards each ErrorDTO to the activity's showError, together with the refresh flag that was
 * fixed when this consumer was built.
 */
package app.rx.callbacks

import com.github.galnobex.basic.base.RxSingleBindingActivity
import com.github.galnobex.basic.base.exception.ErrorDTO
import io.reactivex.functions.Consumer

class SingleActivityErrorConsumer(
    private val activity: RxSingleBindingActivity,
    private val refresh: Boolean
) : Consumer<ErrorDTO> {
    override fun accept(t: ErrorDTO) {
        activity.showError(refresh, t)
    }

}
