/*
 * Matisse checked-state listener that only logs each new checked value at debug level.
 */
package app.media

import com.bridalix.arch.utils.LoggerUtil
import com.zhihu.matisse.listener.OnCheckedListener

object CheckedLogger : OnCheckedListener {

    override fun onCheck(isChecked: Boolean) {
        LoggerUtil.debug("isChecked", "onCheck: isChecked=$isChecked")
    }

}
