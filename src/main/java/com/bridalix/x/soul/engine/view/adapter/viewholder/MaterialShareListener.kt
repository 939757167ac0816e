/*
 * Handles the result of building a material share link. On success it opens a
 * BottomShareDialogFragment filled with the material's name and description, the given image and
 * the built link, and it passes a MaterialForwardListener so that the share outcome is tracked
 * against the same holder. On failure it only logs the throwable.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import androidx.fragment.app.FragmentManager
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.logThrowable
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.result.AbsResult
import com.bridalix.x.forward.protocol.result.material.XMaterialUrlBuildResult
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.view.fragment.BottomShareDialogFragment

class MaterialShareListener(
    val material: HttpApiModel.Material,
    val imageUrl: String?,
    val fragmentManager: FragmentManager,
    val holder: MaterialVH
) : OnForwardListener<AbsResult> {
    override fun onError(throwable: Throwable, extra: Any?) {
        logThrowable(throwable)
        LoggerUtil.logger.error("develop", "api.materialLinkInfo --- onFailed", throwable)
    }

    override fun onSuccess(code: Int, result: AbsResult) {
        // Any other AbsResult subtype makes this cast throw ClassCastException.
        val materialUrlBuildResult = result as XMaterialUrlBuildResult
        // Null fields are passed as empty strings, because the dialog receives non-null text.
        val shareFragment = BottomShareDialogFragment(
            material.name ?: "",
            material.desc ?: "",
            imageUrl ?: "",
            materialUrlBuildResult.linkUrl ?: "",
            MaterialForwardListener(holder, material)
        )
        shareFragment.show(fragmentManager, "ShareBottomDialogFragment")
    }
}
