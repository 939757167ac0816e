/*
 * Carries out chat-room operations on the IM live SDK and reports each outcome through a
 * ValueCallback on the main thread. fetchMuteInfo combines the room detail with the user's in-room
 * state to build a mute-info result. joinChatRoom works in two stages: it first gets a user sig
 * from the live backend, then logs in with it on an io thread through LoginFunction. quitChatRoom
 * logs out of the IM service. Failures become result entities with a false flag and code 500,
 * except logout errors, which carry the SDK's own code and message.
 */
package com.bridalix.live.core.im.impl.akc

import android.text.TextUtils
import com.welrerio.im.live.IMCallback
import com.welrerio.im.live.IMLiveService
import com.welrerio.im.live.api.response.UserInRoomStatesResp
import app.live.im.akc.mapper.LoginFunction
import app.live.im.akc.mapper.RoomMuteInfoCombiner
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import com.bridalix.live.core.business.LiveController
import com.bridalix.live.core.im.service.ILiveIMRoomService
import com.bridalix.live.core.protocol.im.entity.LiveIMOptionResultEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMOptionResultExtraEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMRoomMuteInfo
import com.bridalix.live.core.protocol.im.entity.LiveIMUserSigEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class LiveIMRoomServiceAKCImpl : ILiveIMRoomService {
    
    override fun fetchMuteInfo(uid: String, liveNo: String, roomId: String, callback: ValueCallback<LiveIMOptionResultExtraEntity<LiveIMRoomMuteInfo>>?) {
        // Any error from the combined stream becomes a failed result with code 500, the exception
        // message and no payload.
        fun operateFailed(e: Throwable) {
            callback?.onResult(LiveIMOptionResultExtraEntity(false, 500, e.message, null))
        }

        val imService = IMLiveService.getInstance()
        // zip emits only after both sources have each emitted, and RoomMuteInfoCombiner then
        // merges the pair into one LiveIMRoomMuteInfo; an error in either source fails the whole
        // zip and goes to onError.
        Observable.zip(
                imService.roomService.getRoomDetail(roomId).observeOn(Schedulers.io()),
                imService.roomUserService.getUserInRoomStates(roomId, uid),
                RoomMuteInfoCombiner.instance
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MXSimpleObserver<LiveIMRoomMuteInfo>() {
                    override fun onError(e: Throwable) {
                        operateFailed(e)
                    }

                    override fun onNext(obj: LiveIMRoomMuteInfo) {
                        // The single-argument constructor wraps the combined info without setting
                        // a flag or code here.
                        val mapped = LiveIMOptionResultExtraEntity(obj)
                        callback?.onResult(mapped)
                    }

                })
    }
    
    /**
     * The callback fires once, after the sig fetch fails, after the sig check fails, or after the
     * login finishes.
     */
    override fun joinChatRoom(uid: String, liveNo: String, roomId: String, callback: ValueCallback<LiveIMOptionResultEntity>?) {
        fun operateFailed(e: MXNetException) {
            callback?.onResult(LiveIMOptionResultEntity(false, 500, e.message))
        }
        // MXNetTransformer turns network and protocol errors into MXNetException, which then
        // arrive in onFailure instead of onSuccess.
        LiveController.mLiveService
                .getUserSig(liveNo)
                .compose(MXNetTransformer())
                .subscribe(object: MXNetObserver<LiveIMUserSigEntity?>() {
                    override fun onSuccess(data: LiveIMUserSigEntity?) {
                        val userSig = data?.userSig
                        // A null sig, including a null data object, is reported as a failure the
                        // same way as an empty sig.
                        if (userSig == null) {
                            callback?.onResult(LiveIMOptionResultEntity(false, 500, ""))
                            return
                        }
                        if (TextUtils.isEmpty(userSig)) {
                            callback?.onResult(LiveIMOptionResultEntity(false, 500, ""))
                            return
                        }
                        // LoginFunction turns the sig into a Boolean on an io thread, and the
                        // result moves to the main thread before the callback runs.
                        Observable.just(userSig)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .map(LoginFunction(uid, roomId))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : ValueObserver<Boolean>() {
                                    // Holds the subscription handle so the login chain can be
                                    // disposed once its single value has been handled.
                                    private var upstream: Disposable? = null

                                    override fun onSubscribe(d: Disposable) {
                                        upstream = d
                                    }

                                    override fun onValue(success: Boolean?) {
                                        // A null result counts as a failed login, the same as
                                        // false.
                                        if (success != null && success) {
                                            callback?.onResult(LiveIMOptionResultEntity())
                                        } else {
                                            callback?.onResult(LiveIMOptionResultEntity(false, 500, ""))
                                        }
                                        // Disposing after the first value stops any later
                                        // emissions from reaching the callback.
                                        upstream?.dispose()
                                    }
                                })
                    }

                    override fun onFailure(e: MXNetException) {
                        operateFailed(e)
                    }
                })
    }
    
    override fun quitChatRoom(roomId: String, callback: ValueCallback<LiveIMOptionResultEntity>?) {
        // Quitting is done entirely by logging out of the IM service.
        fun logout(callback: ValueCallback<LiveIMOptionResultEntity>?) {
            IMLiveService.getInstance().logout(object: IMCallback {
                override fun onSuccess() {
                    callback?.onResult(LiveIMOptionResultEntity())
                }

                override fun onError(code: Int, error: String?) {
                    // Unlike the other failures in this class, the SDK's error code and message
                    // are passed through unchanged rather than replaced by 500.
                    callback?.onResult(LiveIMOptionResultEntity(false, code, error))
                }
            })
        }

        // The logout result is reported to the caller
        logout(callback)
    }
    
    private class ChatRoomMutedUserListObserver : MXSimpleObserver<LiveIMRoomMuteInfo>() {
        override fun onNext(obj: LiveIMRoomMuteInfo) {
        }

        override fun onError(e: Throwable) {
        }

    }
    
    private class ChatRoomMuteUserObserver : MXSimpleObserver<Boolean>() {
        override fun onNext(`object`: Boolean) {
        }

        override fun onError(e: Throwable) {
        }

    }
    
    private class ChatRoomMuteAllObserver : MXSimpleObserver<Boolean>() {
        override fun onNext(`object`: Boolean) {
        }

        override fun onError(e: Throwable) {
        }

    }
    
    private class ChatRoomUserIsMuteObserver : MXSimpleObserver<UserInRoomStatesResp>() {
        override fun onNext(obj: UserInRoomStatesResp) {
        }

        override fun onError(e: Throwable) {
        }
    }
}
