/*
 * Forwards each ErrorDTO to the fragment's showError, together with the refresh flag that was
 * fixed when this consumer was built.
 */
package app.rx.callbacks

import com.github.galnobex.basic.base.RxObservableBindingFragment
import com.github.galnobex.basic.base.exception.ErrorDTO
import io.reactivex.functions.Consumer

class ObservableFragmentErrorConsumer(
    private val fragment: RxObservableBindingFragment,
    private val refresh: Boolean
) :
    Consumer<ErrorDTO> {
    override fun accept(t: ErrorDTO) {
        fragment.showError(refresh, t)
    }

}
