/*
 * Matisse selection listener that only logs the chosen file paths at debug level and ignores the
 * Uri list.
 */
package app.media

import android.net.Uri
import com.bridalix.arch.utils.LoggerUtil
import com.zhihu.matisse.listener.OnSelectedListener

object SelectedPathLogger : OnSelectedListener {

    override fun onSelected(selectedUris: List<Uri?>?, pathList: List<String>) {
        LoggerUtil.debug("onSelected", "onSelected: pathList=$pathList")
    }

}
