/*
 * Delivers each emitted list of item delegates to the fragment, either adding to the shown items
 * or replacing them.
 */
package app.rx.callbacks

import com.github.galnobex.basic.delegate.IRVItemDelegate

import com.github.galnobex.basic.base.RxFlowerBindingFragment
import io.reactivex.functions.Consumer

class FlowerFragmentListConsumer(
    private val append: Boolean,
    private val fragment: RxFlowerBindingFragment
) : Consumer<List<IRVItemDelegate>> {

    override fun accept(t: List<IRVItemDelegate>?) {
        // The append flag picks showItems. A null list throws at the non-null assertion there,
        // while setItems receives it unchanged.
        if (append) fragment.showItems(t!!)
        else fragment.setItems(t)
    }
}
