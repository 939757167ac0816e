/*
 * Closes the owning bottom dialog on any click, whichever view sent it.
 */
package dialog.bottom.listeners

import android.view.View
import com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment

class CloseClickListener(
    private val fragment: BottomDialogFragment
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
            fragment.close()
    }

}
