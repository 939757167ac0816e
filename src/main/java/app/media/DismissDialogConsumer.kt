/*
 * RxJava consumer that dismisses a shared dialog whenever any Long arrives, such as a timer tick.
 */
package app.media

import com.bridalix.flutter.runtime.dialog.CommonPosterComposeDialog
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class DismissDialogConsumer(private val dialogRef: Ref.ObjectRef<CommonPosterComposeDialog?>): Consumer<Long> {

    override fun accept(t: Long?) {
        // The ref is read when each value arrives, so a dialog set later is still dismissed, and a
        // null one is skipped.
        dialogRef.element?.dismiss()
    }

}
