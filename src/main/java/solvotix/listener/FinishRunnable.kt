/*
 * Finishes the held SolvoTixActivity whenever the runnable is run.
 */
package solvotix.listener

import com.bridalix.x.splash.SolvoTixActivity

class FinishRunnable(
        val activity: SolvoTixActivity
):Runnable {

    override fun run() {
        activity.finish()
    }
}
