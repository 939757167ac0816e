/*
 * Doubles the bottom-sheet content container's height on each tap by rewriting its layout params;
 * for example, 300 becomes 600. Assigning the params back makes the view lay out again.
 */
package app.ui.listener

import android.view.View
import com.bridalix.x.soul.engine.view.SoulEngineHomepageActivity

class ExpandBottomSheetListener(val activity: SoulEngineHomepageActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        activity.logDebug("add_01")
        val height = activity.layoutContentBottomSheet.layoutParams.height
        val layoutParams = activity.layoutContentBottomSheet.layoutParams
        layoutParams.height = height * 2
        activity.layoutContentBottomSheet.layoutParams = layoutParams
    }
}
