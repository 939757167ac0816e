/*
 * Maps a fetched XAppUserInfo onto a held IUserInfo during login, as an RxJava Function. Fields
 * from the user, shop status and guide status sections are copied only when that section is
 * non-null, so a missing section keeps the earlier values. miniUserName is copied on every call.
 * The same IUserInfo instance is updated on each call, saved through LoginService and then
 * returned.
 */
package login.userinfo

import com.bridalix.x.login.model.entity.XAppUserInfo
import com.bridalix.x.login.protocol.IUserInfo
import com.bridalix.x.login.service.LoginService
import io.reactivex.functions.Function

/**
 * 登录流程中，请求用户信息以后，统一输出 IUserInfo
 */
internal class UserInfoMapper(private val userInfo: IUserInfo, private val loginService: LoginService): Function<XAppUserInfo, IUserInfo> {
    override fun apply(xAppUserInfo: XAppUserInfo): IUserInfo {
        //User
        /**
         * 获取用户信息，主要基于用户信息内容进行IUserInfo的更新
         */
        xAppUserInfo.user?.let {
            userInfo.headPicture = it.headPicture;
            userInfo.nickName = it.nickName;
            userInfo.reSellerId = it.reSellerId;
            userInfo.shopName = it.shopName;
            userInfo.currentRoleType = it.currentRoleType;
            userInfo.level = it.level;
            userInfo.canShareH5 = it.canShareH5
            userInfo.desensitizePhone = it.desensitizePhone
            userInfo.auth = it.auth;
        }

        //ShopStatus
        xAppUserInfo.shopStatus?.let {
            userInfo.shopAuthStatus = it.authStatus
        }

        //NewBGuideStatus
        xAppUserInfo.newBGuideStatus?.let {
            userInfo.status = it.status;
            userInfo.step = it.step;
        }
        userInfo.miniUserName = xAppUserInfo.miniUserName
        //更新UserInfo
        loginService.saveUserInfo2(userInfo);

        // The returned object is the instance given to the constructor, so anyone else holding it
        // also sees these updates.
        return userInfo
    }
}
