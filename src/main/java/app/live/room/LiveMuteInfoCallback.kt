/*
 * Applies the result of a room mute query to the live view model. The mute-all state goes into
 * loaded and the user's own mute state into replaying, and a display text and the playable flag
 * are derived from them. LiveRoomInitObserver passes this callback to fetchMuteInfo after it has
 * set its own first values for these flags, so this result replaces them.
 */
package app.live.room

import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.live.core.protocol.MXLiveSettingsRouter
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMOptionResultExtraEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMRoomMuteInfo
import com.bridalix.x.live.ui.MXLiveViewModel

/**
 * 直播间禁言回调
 */
class LiveMuteInfoCallback(
    private val viewModel: MXLiveViewModel
    , private val detailEntity: LiveDetailEntity
) : ValueCallback<LiveIMOptionResultExtraEntity<LiveIMRoomMuteInfo>> {

    override fun onResult(value: LiveIMOptionResultExtraEntity<LiveIMRoomMuteInfo>?) {

        var muteTextDesc: String? = null

        // With no extra in the result, loaded and replaying keep the values set earlier, and the
        // text below is derived from those.
        if (value?.extra != null) {
            // As in the init observer, the anchor is excluded from the mute-all flag.
            viewModel.loaded =
                ((value?.extra as LiveIMRoomMuteInfo).shutUpAllMember == 1
                        && !detailEntity._isCreatorOrManager(MXLiveSettingsRouter.getInstance().getUserId())
                        && !detailEntity._isAnchor(MXLiveSettingsRouter.getInstance().getUserId()))
            // muteMe is copied as is, whatever role the user has.
            viewModel.replaying = (value?.extra as LiveIMRoomMuteInfo).muteMe

            LoggerUtil.d(
                "XLiveModel", StringBuilder("发言状态 --- shutUpAllMember:")
                    .append((value?.extra as LiveIMRoomMuteInfo).shutUpAllMember)
                    .append("\t 登录用户是否是此直播的主播:")
                    .append(
                        detailEntity._isAnchor(
                            MXLiveSettingsRouter.getInstance().getUserId()
                        )
                    ).toString()
            )
        }

        // Mute-all takes priority: if both flags are true, the text is 全员禁言中. If neither is true,
        // muteTextDesc stays null and the message is set to null.
        if (viewModel.loaded)
            muteTextDesc = "全员禁言中"
        else if (viewModel.replaying)
            muteTextDesc = "你已被禁言"

        // playable is true when either mute applies; for example, loaded false and replaying true
        // gives true.
        val playable = (viewModel.loaded || viewModel.replaying)
        viewModel.playable.set(playable)
        viewModel.message.set(muteTextDesc)

        LoggerUtil.d(
            "XLiveModel", StringBuilder("发言状态 --- muteAll > ")
                .append(viewModel.loaded)
                .append("\t muteMe : ")
                .append(viewModel.replaying)
                .append("\t muteTextDesc:")
                .append(muteTextDesc).toString()
        )
    }
}
