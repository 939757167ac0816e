/*
 * Logs a debug line through the fragment's context when the dialog is dismissed and ignores the
 * dialog argument.
 */
package dialog.bottom.listeners

import android.content.DialogInterface
import com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment
import com.bridalix.x.soul.engine.view.util.LogUtil

class DismissListener(
        val fragment: BottomDialogFragment
): DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the dismiss arrives.
        LogUtil.logDebug(fragment.requireContext(), "---sOnDismissListener---")
    }
}
