/*
 * One polling step for SoulEngineService. It logs state, then pulls messages through
 * SoulEngineDataRepository only when SoulService.canShowSoulDialog allows it. Afterwards it
 * reposts the service's runnable on the service handler after service.delay, so the loop continues
 * until that runnable is removed from the handler.
 */
package soul.polling

import com.bridalix.x.soul.engine.SoulService
import com.bridalix.x.soul.engine.repository.SoulEngineDataRepository
import com.bridalix.x.soul.engine.service.SoulEngineService
import com.bridalix.x.soul.engine.view.SoulEngineBottomDialogActivity
import com.bridalix.x.soul.engine.view.util.LogUtil

internal class PollingRunnable(private val service:SoulEngineService): Runnable {
    override fun run() {
        var bottomTop = SoulEngineBottomDialogActivity.isResumed
        // The escaped dollar sign makes isHomePageTop print as literal text rather than a value.
        LogUtil.logDebug(service,"handler runnble isHomePageTop = \$isHomePageTop   bottomTop = $bottomTop");
        if (SoulService.canShowSoulDialog()) {
            // Any exception from the pull is caught here, so the repost below still runs.
            try {
                SoulEngineDataRepository.queryPullMessage(service);
            } catch (e: Exception) {

            }
        } else {
            LogUtil.logDebug(service, "handler runnble 当前不符合弹社会各界条件，不执行此次轮询");

        }

        // 设置轮询的时间间隔
        service.handler.postDelayed(service.runnable, service.delay);
    }
}
