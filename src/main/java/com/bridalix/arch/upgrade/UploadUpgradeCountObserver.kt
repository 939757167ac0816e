/*
 * Handles the reply to an upgrade-count report: a successful reply saves the given version code in
 * MXUpgradeHelper's preferences and then tells the callback onComplete(false), while a failed
 * reply or a stream error goes to onFailure.
 */
package com.bridalix.arch.upgrade

import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.upgrade.entity.UploadCountResult
import com.bridalix.arch.utils.LoggerUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Once the server has counted this version's upgrade, the version code is stored so it is reported once.
 */
class UploadUpgradeCountObserver(
    private val versionCode: Long,
    private val callback: ResultCallback?
) : Observer<MXNetResponse<UploadCountResult>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: MXNetResponse<UploadCountResult>) {
        if (response.isSuccess()) {
            MXUpgradeHelper.InstanceHolder.instance.preferences.edit()
                .putLong("KEY_LAST_VERSION_CODE", versionCode).apply()
            callback?.onComplete(false)
        } else {
            callback?.onFailure(response.code, response.message, null)
        }
    }

    override fun onError(e: Throwable) {
        LoggerUtil.e(TAG, "uploadUpgradeCount, failed!", e)
        // Unlike a failed reply, neither a code nor the exception object reaches the callback,
        // only its message.
        callback?.onFailure(null, e.message, null)
    }

    override fun onComplete() {}

    companion object {
        private const val TAG = "UploadUpgradeCount"
    }
}
