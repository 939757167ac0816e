/*
 * Performs member and user operations against the IM server as RxJava Observables and mirrors
 * successful results into the local database through DBServiceRouter. Every method subscribes on
 * the io scheduler and observes on the main thread. Database writes sit in doOnNext or flatMap
 * before observeOn, so they finish on a background thread before the subscriber sees the result.
 * If the request or mapping fails, those steps are skipped and nothing local changes. Shared state
 * comes from Config.userSettings (current IM user id and server time) and from the stored
 * conversation, which queryMembers and addMembers both read.
 */
package com.welrerio.im.akc.sdk.api.impl;

import android.text.TextUtils;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.AddMemberReq;
import com.welrerio.im.akc.api.request.CustomerServiceUserReq;
import com.welrerio.im.akc.api.request.GroupReq;
import com.welrerio.im.akc.api.request.RemoveMemberReq;
import com.welrerio.im.akc.api.request.RenameMemberReq;
import com.welrerio.im.akc.api.request.UpdateMemberStateReq;
import com.welrerio.im.akc.api.request.UserDetailReq;
import com.welrerio.im.akc.api.response.MemberResp;
import com.welrerio.im.akc.api.response.UserDetail;
import com.welrerio.im.akc.api.response.VirtualCustomerServiceResp;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.message.body.MemberInfo;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import com.welrerio.im.akc.sdk.api.IMemberService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.http.protocol.mapping.JSONMapping;
import com.welrerio.im.http.protocol.mapping.ListResponseMapping;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MemberServiceImpl implements IMemberService {

    @Override
    public Observable<List<UserDetail>> getUserDetails(final String... userIds) {
        // The varargs ids are passed in a single request, so one call fetches any number of users.
        UserDetailReq req = new UserDetailReq(userIds);
        return APIService.getInstance()
            .getImApi()
            .getUserDetails(req)
            .subscribeOn(Schedulers.io())
            .map(new ListResponseMapping<UserDetail>())
            .doOnNext(new Consumer<List<UserDetail>>() {
                @Override
                public void accept(List<UserDetail> userDetails) throws Exception {
                    // A null or empty list skips the database write but is still passed downstream
                    // unchanged.
                    if (userDetails == null || userDetails.isEmpty()) {
                        return;
                    }
                    // Six fields are copied per user, and the whole batch is saved in one call.
                    ArrayList<MUserInfo> usersInfo = new ArrayList<>(userDetails.size());
                    for (UserDetail user : userDetails) {
                        final MUserInfo userInfo = new MUserInfo();
                        userInfo.setAkId(user.akid);
                        userInfo.setName(user.name);
                        userInfo.setAvatar(user.avatar);
                        userInfo.setExt(user.ext);
                        userInfo.setAppType(user.appType);
                        userInfo.setUserCode(user.userCode);
                        usersInfo.add(userInfo);
                    }
                    // The IM server time from user settings is passed along with the batch, so
                    // every record in it gets the same time value.
                    DBServiceRouter.get()
                        .getUserService()
                        .saveOrUpdateUserInfo(usersInfo, Config.userSettings().getImServerTime());
                }
            })
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<MMember>> queryMembers(final String chatRoomId) {
        GroupReq req = new GroupReq(chatRoomId);
        // flatMap runs with delayErrors false and unbounded concurrency. Since each inner source
        // emits a single list, the result is one list per response.
        return APIService.getInstance()
            .getImApi()
            .queryMembers(req)
            .subscribeOn(Schedulers.io())
            .map(new ListResponseMapping<MemberResp>())
            .flatMap(new Function<List<MemberResp>, ObservableSource<List<MMember>>>() {
                @Override
                public ObservableSource<List<MMember>> apply(List<MemberResp> memberRespList) throws Exception {
                    if (memberRespList == null) {
                        return null;
                    }
                    // The conversation is loaded once, before the loop, and reused for every
                    // member. It stays null when the chat is not stored locally.
                    MConversation conversation = DBServiceRouter.get()
                        .getConversationService()
                        .getConversationByChatId(chatRoomId);
                    List<MMember> members = new ArrayList<>(memberRespList.size());
                    for (MemberResp resp : memberRespList) {
                        final MMember member = new MMember();
                        member.setChatId(chatRoomId);
                        member.setUserId(resp.akid);
                        member.setJoinTime(resp.joinAt);
                        member.setName(resp.name);
                        member.setMute(resp.isMute);
                        member.setRole(resp.role);
                        member.setStatus(resp.status);
                        // The conversation may not be stored locally yet
                        if (conversation != null
                            && TextUtils.equals(Config.userSettings().getImUserId(), member.getUserId())) {
                            conversation.setNickname(member.getName());
                            conversation.setChatStatus(member.getStatus());
                            DBServiceRouter.get().getConversationService().saveConversation(conversation);
                        }
                        members.add(member);
                    }
                    // Members are saved in server order and then sorted in place. The emitted list
                    // therefore follows MMember's natural ordering, which Collections.sort
                    // requires MMember to define.
                    DBServiceRouter.get().getMemberService().saveOrUpdateMember(members);
                    Collections.sort(members);
                    // ObservableJust wraps the finished list so that flatMap emits it exactly
                    // once.
                    return new ObservableJust<List<MMember>>(members);
                }
            }, false, Integer.MAX_VALUE)
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<VirtualCustomerServiceResp>> getCustomerServiceUser(List<String> akids) {
        CustomerServiceUserReq req = new CustomerServiceUserReq(akids);
        return APIService.getInstance().getImApi()
            .getCustomerServiceUser(req)
            .subscribeOn(Schedulers.io())
            .map(new ListResponseMapping<VirtualCustomerServiceResp>())
            .doOnNext(new Consumer<List<VirtualCustomerServiceResp>>() {
                @Override
                public void accept(List<VirtualCustomerServiceResp> data) throws
                    Exception {
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    // The server time is passed to Date, which reads it as milliseconds, and
                    // formatted once as a year-month-day string in the default locale. Every
                    // record in this batch shares that string.
                    Date serverTime = new Date(Config.userSettings().getImServerTime());
                    String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .format(serverTime);
                    for (VirtualCustomerServiceResp resp : data) {
                        MCsUser mCsUser = new MCsUser();
                        mCsUser.setAkid(resp.akid);
                        mCsUser.setCsGroupName(resp.csGroupName);
                        mCsUser.setCsName(resp.csName);
                        mCsUser.setAvatarUrl(resp.avatarUrl);
                        // vipSupported arrives as text. "1" becomes 1, while a non-numeric or null
                        // value throws, is printed, and skips the setter. The record keeps
                        // MCsUser's default for that field and is still saved with its other
                        // fields.
                        try {
                            int vipSupported = Integer.parseInt(resp.vipSupported);
                            mCsUser.setVipSupported(vipSupported);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mCsUser.setCsGroupId(resp.csGroupId);
                        mCsUser.setTime(format);
                        // Each customer-service record is saved with its own call, unlike the
                        // batch save used for users.
                        DBServiceRouter.get().getCsUserService().saveOrUpdateCustomerServiceUser(mCsUser);
                    }
                }
            })
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> addMembers(final String chatRoomId, final List<MMember> members) {
        // The conversation is read on the calling thread when addMembers is invoked, not at
        // subscription time. The operator's display name is the stored nickname if the
        // conversation exists, and the client user id from IMGlobalSettings otherwise.
        MConversation conversation = DBServiceRouter.get()
            .getConversationService()
            .getConversationByChatId(chatRoomId);
        MemberInfo operator = new MemberInfo(Config.userSettings().getImUserId(),
            conversation == null ? IMGlobalSettings.get().getClientUserId() : conversation.getNickname());
        AddMemberReq req = new AddMemberReq(chatRoomId, operator,
            MemberInfo.getRequestMemberInfo(members));
        return APIService.getInstance()
            .getImApi()
            .addMembers(req)
            .subscribeOn(Schedulers.io())
            .map(new JSONMapping())
            .doOnNext(new Consumer<JSONObject>() {
                @Override
                public void accept(JSONObject jsonObject) throws Exception {
                    // The server's JSON reply is ignored. On success, the caller's own MMember
                    // objects get their chat id set to chatRoomId, which mutates them, before they
                    // are saved.
                    List<MMember> data = new ArrayList<>(members.size());
                    for (MMember member : members) {
                        member.setChatId(chatRoomId);
                        data.add(member);
                    }
                    DBServiceRouter.get().getMemberService().saveOrUpdateMember(data);
                }
            })
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> renameMember(final String chatRoomId, final String newName) {
        // The rename always applies to the current IM user, and no local record is updated here.
        String akid = Config.userSettings().getImUserId();
        RenameMemberReq req = new RenameMemberReq(chatRoomId, akid, newName);
        return APIService.getInstance()
            .getImApi()
            .renameMember(req)
            .subscribeOn(Schedulers.io())
            .map(JSONMapping.INSTANCE)
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> removeMembers(final String chatRoomId, final List<MMember> members) {
        RemoveMemberReq req = new RemoveMemberReq(chatRoomId, MemberInfo.getRequestMemberInfo(members));
        return APIService.getInstance()
            .getImApi()
            .removeMembers(req)
            .subscribeOn(Schedulers.io())
            .map(JSONMapping.INSTANCE)
            .doOnNext(new Consumer<JSONObject>() {
                @Override
                public void accept(JSONObject jsonObject) throws Exception {
                    // Local removal happens only after the server accepts the request. On error
                    // doOnNext does not run, so the database keeps the members.
                    DBServiceRouter.get().getMemberService().removeMemberInChat(members);
                }
            })
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> updateMemberStatus(final String chatRoomId, final List<MMember> members,
                                                     final boolean isAllMute) {
        UpdateMemberStateReq req = new UpdateMemberStateReq(chatRoomId, isAllMute,
            MemberInfo.getRequestMemberInfo(members));
        return APIService.getInstance()
            .getImApi()
            .updateMemberStatus(req)
            .subscribeOn(Schedulers.io())
            .map(JSONMapping.INSTANCE)
            .doOnNext(new Consumer<JSONObject>() {
                @Override
                public void accept(JSONObject jsonObject) throws Exception {
                    List<MMember> data = new ArrayList<>(members.size());
                    for (MMember member : members) {
                        // Every member passed in gets status 1 when isAllMute is true and 0
                        // otherwise. For example, muting two members with isAllMute true stores
                        // status 1 for both. The caller's objects are changed in place.
                        member.setStatus(isAllMute ? 1 : 0);
                        data.add(member);
                    }
                    DBServiceRouter.get().getMemberService().saveOrUpdateMember(data);
                }
            })
            .observeOn(AndroidSchedulers.mainThread());
    }
}
