/*
 * Stores the fetched room user info on the view model. While hasChangedProfile is false, it also
 * sends the user's profile to the live API, filling missing fields from the local settings.
 */
package app.live.barrage

import android.text.TextUtils
import androidx.collection.ArrayMap
import app.helper.applyMXNet
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.android.library.kit.util.rxjava.VoidObserver
import com.bridalix.live.barrage.MXBarrageViewModel
import com.bridalix.live.core.business.LiveController
import com.bridalix.live.core.protocol.MXLiveSettingsRouter
import com.bridalix.live.core.protocol.im.entity.LiveIMRoomUserInfoEntity

class LiveUserInfoCallback(private val viewModel: MXBarrageViewModel, private val userCode: String?) : ValueCallback<LiveIMRoomUserInfoEntity> {
    override fun onResult(data: LiveIMRoomUserInfoEntity?) {
        val userInfoEntity = data as LiveIMRoomUserInfoEntity
        viewModel.roomUserInfo = userInfoEntity
        // hasChangedProfile is set to true after every result, so the profile request is skipped
        // on later results unless something resets the flag.
        if (!viewModel.hasChangedProfile) {
            // A null name falls back to the local nickname, and the avatar falls back when it is
            // null or empty; for example, an avatar of "" uses the local avatar.
            val name = userInfoEntity.name ?: MXLiveSettingsRouter.getInstance().getNickName()
            val avatar: String = if (!TextUtils.isEmpty(userInfoEntity.avatar)) userInfoEntity.avatar!!
                else MXLiveSettingsRouter.getInstance().getAvatar()
            val map: MutableMap<String, Any> = ArrayMap()
            map["liveNo"] = viewModel.liveNo
            map["nickName"] = name
            map["avatar"] = avatar
            // invUserCode is added only when the userCode passed to the constructor is non-empty.
            if (!TextUtils.isEmpty(userCode)) {
                map["invUserCode"] = userCode!!
            }
            // VoidObserver discards the response, and the flag below is set whether or not the
            // request succeeds.
            applyMXNet(LiveController.instance.getLiveApi().changeLiveUserProfile(map))
                .subscribe(VoidObserver())
        }
        viewModel.hasChangedProfile = true
    }
}
