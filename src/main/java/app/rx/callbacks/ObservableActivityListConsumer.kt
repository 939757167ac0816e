/*
 * Delivers each emitted list of item delegates to the activity, either adding to the shown items
 * or replacing them.
 */
package app.rx.callbacks

import com.github.galnobex.basic.delegate.IRVItemDelegate

import com.github.galnobex.basic.base.RxObservableBindingActivity
import io.reactivex.functions.Consumer

class ObservableActivityListConsumer(
    private val append: Boolean,
    private val activity: RxObservableBindingActivity
) : Consumer<List<IRVItemDelegate>> {
    override fun accept(t: List<IRVItemDelegate>?) {
        // The append flag picks showItems. A null list throws at the non-null assertion there,
        // while setItems receives it unchanged.
        if (append) activity.showItems(t!!)
        else activity.setItems(t)
    }

}
