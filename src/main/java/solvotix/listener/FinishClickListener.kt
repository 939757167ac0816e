/*
 * Finishes the given SolvoTixActivity when the attached view is clicked.
 */
package solvotix.listener

import android.view.View
import com.bridalix.x.splash.SolvoTixActivity

class FinishClickListener(
        val activity: SolvoTixActivity
): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
