/*
 * Looks up a chat-room user's profile off the main thread and delivers it on the main thread. When
 * the lookup returns nothing, it builds a profile from the uid and the locally stored nickname and
 * avatar. The lookup is done by RoomUserInfoFetcher, which is applied as a map step to the room id
 * on an io thread.
 */
package com.bridalix.live.core.im.impl.akc

import com.welrerio.im.live.api.response.UserDetailResp
import app.live.im.akc.mapper.RoomUserInfoFetcher
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import com.bridalix.live.core.im.service.ILiveIMUserService
import com.bridalix.live.core.protocol.MXLiveSettingsRouter
import com.bridalix.live.core.protocol.im.entity.LiveIMRoomUserInfoEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMUserInfoEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

internal class LiveIMUserServiceAKCImpl : ILiveIMUserService {
    
    override fun getRoomUserInfo(uid: String, roomId: String, callback: ValueCallback<LiveIMRoomUserInfoEntity>?) {
        // The stream starts as Observable<Any>, so its output is cast to the entity type; the cast
        // does not check or convert what the fetcher actually emits.
        @Suppress("UNCHECKED_CAST")
        (Observable.just<Any>(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(RoomUserInfoFetcher(this, uid, roomId)) as Observable<LiveIMRoomUserInfoEntity>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ValueObserver<LiveIMRoomUserInfoEntity>() {
                    override fun onValue(entity: LiveIMRoomUserInfoEntity?) {
                        // A null entity from the fetcher is not passed on; it triggers the
                        // fallback profile below.
                        if (entity != null) {
                            callback?.onResult(entity)
                        } else {
                            // Fall back to the locally known user data
                            val defaultEntity = LiveIMRoomUserInfoEntity().apply {
                                // The uid serves as both name and userCode, and a non-empty stored
                                // nickname replaces only the name. For example, uid "u1" with an
                                // empty nickname gives name "u1", while nickname "Amy" gives name
                                // "Amy" and userCode "u1".
                                this.name = uid
                                this.userCode = uid
                                if (MXLiveSettingsRouter.getInstance().getNickName().isNotEmpty()) {
                                    this.name = MXLiveSettingsRouter.getInstance().getNickName()
                                }
                                // The avatar is copied from settings whatever its value, even if
                                // it is empty.
                                this.avatar = MXLiveSettingsRouter.getInstance().getAvatar()
                            }
                            callback?.onResult(defaultEntity)
                        }
                    }
                })
    }
    
    private class QueryUserInfoObserver : MXSimpleObserver<List<UserDetailResp>>() {
        override fun onNext(items: List<UserDetailResp>) {
            if (items.isNotEmpty()) {
                val entity: LiveIMUserInfoEntity = LiveIMRoomUserInfoEntity()
                entity.userCode = null
                entity.avatar = items[0].avatar
                entity.name = items[0].filterName
            }
        }

        override fun onError(e: Throwable) {
        }

    }
}
