/*
 * Wraps the blocking DXRisk.getToken call as an Observable source that runs on the subscribing
 * thread, emits exactly one token, or an empty string when none is returned, and then completes.
 */
package app.risk

import android.text.TextUtils

import com.dx.mobile.risk.DXRisk

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.util.HashMap

class RiskTokenSubscriber(val url: String, val appId: String) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        val extra = HashMap<String, String>()
        extra["KEY_URL"] = url
        extra["KEY_DELAY_MS_TIME"] = "2000"
        val token = DXRisk.getToken(appId, extra)
        emitter.onNext(if (TextUtils.isEmpty(token)) "" else token)
        emitter.onComplete()
    }
}
