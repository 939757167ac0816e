/*
 * Deletes the given directory each time it runs, so the work can be handed to a thread or
 * executor.
 */
package app.filecleanup

import com.bridalix.arch.share.utils.FileUtils
import java.io.File

class DirectoryDeleteTask(private val dir: File): Runnable {

    override fun run() {
        FileUtils.deleteDirectory(dir)
    }

}
