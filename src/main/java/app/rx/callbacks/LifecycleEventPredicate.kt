/*
 * Accepts a lifecycle event only when it equals the single event given at construction.
 */
package app.rx.callbacks

import androidx.lifecycle.Lifecycle
import io.reactivex.functions.Predicate

class LifecycleEventPredicate(private val event: Lifecycle.Event) : Predicate<Lifecycle.Event> {
    override fun test(it: Lifecycle.Event): Boolean {
        return it == event
    }
}
