/*
 * Drives one version check through RxJava: onSubscribe may show the shared loading dialog, and
 * onNext or onError closes it and reports to the optional callback. A successful reply either
 * opens XUpgradeDialog or ends with onComplete(false), while a failed reply or a stream error ends
 * in onFailure. The MXUpgradeHelper.hasPrompted flag is both read and set here, so no further
 * dialog opens from this observer while it stays true. The result is reported from onNext and
 * onError alone, so a stream that completes with no item leaves the callback untold.
 */
package com.bridalix.arch.upgrade

import android.app.Activity
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.upgrade.dialog.XUpgradeDialog
import com.bridalix.arch.upgrade.entity.VersionUpdateResult
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.LoggerUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

/**
 * Reads the served version config: a newer build than this one opens the upgrade dialog,
 * otherwise the callback hears that no upgrade happens.
 */
class CheckUpgradeObserver(
    private val showLoading: Boolean,
    private val loadingDialog: Ref.ObjectRef<LoadingDialog>,
    private val callback: ResultCallback?,
    private val activity: Activity?
) : Observer<MXNetResponse<VersionUpdateResult>> {

    override fun onSubscribe(d: Disposable) {
        if (showLoading) {
            loadingDialog.element?.show()
        }
    }

    override fun onNext(response: MXNetResponse<VersionUpdateResult>) {
        dismissLoading()
        val versionUpdate = response.data?.versionUpdate
        if (!response.isSuccess()) {
            callback?.onFailure(response.code, response.message, null)
            return
        }
        // Example: a served buildCode 120 against an installed versionCode 118 opens the dialog;
        // 118 against 118 gives onComplete(false), as does a null or finishing activity or a
        // hidden upgrade.
        if (versionUpdate != null && versionUpdate.isShowUpgrade
            && versionUpdate.buildCode > DeviceUtils.versionCode
            && activity != null && !activity.isFinishing && !MXUpgradeHelper.hasPrompted
        ) {
            MXUpgradeHelper.hasPrompted = true
            XUpgradeDialog(activity, versionUpdate, callback).show()
        } else {
            callback?.onComplete(false)
        }
    }

    override fun onError(e: Throwable) {
        dismissLoading()
        LoggerUtil.e(TAG, "checkUpgrade, failed!", e)
        // The code is null here, and the exception is passed on only when it is an MXNetException,
        // otherwise null.
        callback?.onFailure(null, e.message, e as? MXNetException)
    }

    override fun onComplete() {}

    private fun dismissLoading() {
        loadingDialog.element?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    companion object {
        private const val TAG = "CheckUpgradeObserver"
    }
}
