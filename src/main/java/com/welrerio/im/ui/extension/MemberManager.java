/*
 * Resolves group members, customer-service users and user profiles by checking the local database
 * first and asking the IM member service only when a record is missing or stale. Each lookup
 * returns an RxJava Observable. A local hit is wrapped in an Observable that emits at once. A miss
 * builds a server request whose UserDetail results become MUserInfo objects and are written back
 * through the member database service. The singleton also keeps a per-group flag, set after a
 * server member query emits, so the member-list methods hit the server once per group until
 * clean() resets the flags.
 */
package com.welrerio.im.ui.extension;

import android.text.TextUtils;

import app.chat.csuser.map.VirtualCsUserMapper;

import com.welrerio.im.akc.api.response.UserDetail;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.http.protocol.ResponseError;
import com.welrerio.im.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableJust;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Description: 群成员管理
 */
public class MemberManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile MemberManager INSTANCE;

    //已从服务器拉取过成员的群
    private Map<String, Boolean> requestedGroup = new HashMap<>();

    /**
     * Private so that instances come only from getInstance.
     */
    private MemberManager() {

    }

    /**
     * Returns the stored customer-service user only when its time string equals today's date in
     * yyyy-MM-dd form. Otherwise a one-element id list goes to the member service, and each
     * response passes through VirtualCsUserMapper. The check is plain string equality, so a record
     * saved on an earlier day, or in any other format, is always fetched again.
     */
    public Observable<MCsUser> getCustomerServiceUser(final String userId) {
        // This database read runs synchronously on the calling thread, before anything subscribes.
        MCsUser cu = DBServiceRouter.get().getCsUserService().queryCustomerServiceUser(userId);
        Date date = new Date();
        // A new SimpleDateFormat per call, because that class must not be shared across threads
        // without locking; the date follows the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String curDate = format.format(date);
        if (cu != null && TextUtils.equals(cu.getTime(), curDate)) {
            return new ObservableJust<>(cu);
        }
        List<String> ids = new ArrayList<>();
        ids.add(userId);
        // Passing false and Integer.MAX_VALUE gives flatMap its usual behaviour: the first error
        // ends the stream, and inner sources are not limited in number.
        return IMService.get().getMemberService().getCustomerServiceUser(ids)
                .flatMap(VirtualCsUserMapper.INSTANCE, false, Integer.MAX_VALUE);
    }

    /**
     * Unlike the other lookups, the database read is deferred into ObservableFromCallable, so it
     * runs at subscription time on whatever scheduler the caller chooses.
     */
    public Observable<Map<String, MCsUser>> getCustomerServiceUserByGroup(final String csGroupId) {
        Callable<List<MCsUser>> callable = new Callable<List<MCsUser>>() {
            @Override
            public List<MCsUser> call() throws Exception {
                return DBServiceRouter.get().getCsUserService().queryCustomerServiceUserByGroup(csGroupId);
            }
        };

        return new ObservableFromCallable<>(callable).map(new Function<List<MCsUser>, Map<String, MCsUser>>() {
            @Override
            public Map<String, MCsUser> apply(List<MCsUser> mCsUsers) throws Exception {
                // RxJava 2 does not accept null items, so an empty or missing list reaches
                // subscribers as an empty map.
                if (mCsUsers == null || mCsUsers.isEmpty()) {
                    return new HashMap<>();
                }
                Map<String, MCsUser> cuMap = new HashMap<>();
                for (MCsUser cu : mCsUsers) {
                    // Keyed by akid, so a later user with the same akid replaces an earlier one in
                    // the map.
                    cuMap.put(cu.getAkid(), cu);
                }
                return cuMap;
            }
        });
    }


    /**
     * Looks up the member in the local table first. On a miss it loads the group's member list
     * including deleted members, which comes from the server if this group has not been fetched
     * and the network is up. It then scans that list for the user id.
     */
    public Observable<MMember> getMember(final String groupId, final String userId) {
        MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(groupId, userId);
        if (member != null) {
            return new ObservableJust<>(member);
        } else {
            return getInstance().getAllMembersWithDeleted(groupId).flatMap(new Function<List<MMember>, ObservableSource<MMember>>() {
                @Override
                public ObservableSource<MMember> apply(List<MMember> mMembers) throws Exception {
                    for (MMember member : mMembers) {
                        if (TextUtils.equals(member.getUserId(), userId)) {
                            return new ObservableJust<>(member);
                        }
                    }
                    // Throwing inside the flatMap function reaches the subscriber as onError, so
                    // an absent user shows up as ResponseError 1000 rather than as an empty
                    // stream.
                    throw new ResponseError(1000, "No such member");
                }
            }, false, Integer.MAX_VALUE);
        }
    }

    /**
     * Splits the members into two groups. Profiles that are present and fresh by
     * isNeedRequest(now) are collected at once; user ids whose profile is missing or stale are
     * fetched together in a single server call. In the emitted list, local hits come first and
     * fetched profiles follow. An empty input, or all hits, returns without any network call.
     */
    public Observable<List<MUserInfo>> getUserDetails(List<MMember> members) {
        //1. 查询本地
        Map<String, MMember> needRequestMembers = new HashMap<>();
        final List<MUserInfo> result = new ArrayList<>();
        // A final alias of needRequestMembers, so that the anonymous Function below can read it.
        final Map<String, MMember> memberMap = needRequestMembers;
        // Pending members are keyed by user id, so members that share a user id collapse into one
        // entry, and only the last of them gets the fetched profile.
        for (MMember m : members) {
            MUserInfo info = m.getUserInfo();
            if (info == null) {
                //如果member本身没有带userInfo 则尝试去通讯录
                info = DBServiceRouter.get().getUserService().getUserInfo(m.getUserId());
                // A profile from the contact book is used only if it exists and isNeedRequest says
                // it is still fresh at this moment.
                if (info == null || info.isNeedRequest(System.currentTimeMillis())) {
                    //通讯录查询不到或者信息过期
                    needRequestMembers.put(m.getUserId(), m);
                    continue;
                } else {
                    //命中
                    result.add(info);
                    // Attaching the profile and saving the member lets a later call find it on the
                    // member itself, without asking the contact book again.
                    m.userInfo = info;
                    DBServiceRouter.get().getMemberService().saveOrUpdateMember(m);
                }
            } else {
                // A stale profile on the member is queued for the server instead of being
                // returned.
                if (info.isNeedRequest(System.currentTimeMillis())) {
                    //信息过期
                    needRequestMembers.put(m.getUserId(), m);
                } else {
                    result.add(info);
                }
            }
        }
        //请求服务器(仅UserDetail没有命中、或者过期的)
        Set<String> ids = needRequestMembers.keySet();
        if (!ids.isEmpty()) {
            return IMService.get().getMemberService()
                    .getUserDetails(ids.toArray(new String[ids.size()]))
                    .map(new Function<List<UserDetail>, List<MUserInfo>>() {
                        @Override
                        public List<MUserInfo> apply(List<UserDetail> userDetails) throws Exception {
                            List<MUserInfo> mUserInfos = detailArray2infoArray(userDetails);
                            result.addAll(detailArray2infoArray(userDetails));
                            for (MUserInfo info : mUserInfos) {
                                // Each fetched profile is matched to its pending member by akid
                                // equal to user id. A profile with no match is still returned but
                                // is not saved onto any member.
                                MMember m = memberMap.get(info.getAkId());
                                if (m != null) {
                                    m.userInfo = info;
                                    DBServiceRouter.get().getMemberService().saveOrUpdateMember(m);
                                }
                            }
                            // Emits the list that already holds the local hits, now extended with
                            // the fetched profiles.
                            return result;
                        }
                    });
        } else {
            // All members were resolved locally, so the collected list is emitted at once.
            return new ObservableJust<>(result);
        }
    }

    /**
     * Applies the same freshness rules as getUserDetails to one member. A fresh profile on the
     * member or in the contact book is returned at once. Otherwise one server request is made, and
     * the entry whose akid equals the member's user id is attached to the member and saved. If no
     * entry matches, the stream fails with ResponseError 1000.
     */
    public Observable<MUserInfo> getUserInfo(final MMember member) {
        //1. 查询本地
        MUserInfo info = member.getUserInfo();
        if (info == null) {
            //如果member本身没有带userInfo 则尝试去通讯录
            info = DBServiceRouter.get().getUserService().getUserInfo(member.getUserId());
            // The empty branch falls through to the server request below.
            if (info == null || info.isNeedRequest(System.currentTimeMillis())) {
                //通讯录查询不到或者信息过期
            } else {
                //命中
                member.userInfo = info;
                DBServiceRouter.get().getMemberService().saveOrUpdateMember(member);
                return new ObservableJust<>(info);
            }
        } else {
            // A stale profile on the member also falls through to the server request.
            if (info.isNeedRequest(System.currentTimeMillis())) {
                //信息过期
            } else {
                return new ObservableJust<>(info);
            }
        }
        //请求服务器(仅UserDetail没有命中、或者过期的)
        return IMService.get().getMemberService()
                .getUserDetails(member.getUserId())
                .flatMap(new Function<List<UserDetail>, ObservableSource<MUserInfo>>() {
                    @Override
                    public ObservableSource<MUserInfo> apply(List<UserDetail> userDetails) throws Exception {
                        List<MUserInfo> mUserInfos = detailArray2infoArray(userDetails);
                        for (MUserInfo info : mUserInfos) {
                            if (TextUtils.equals(member.getUserId(), info.getAkId())) {
                                member.userInfo = info;
                                DBServiceRouter.get().getMemberService().saveOrUpdateMember(member);
                                return new ObservableJust<>(info);
                            }
                        }
                        throw new ResponseError(1000, "No such member");
                    }
                }, false, Integer.MAX_VALUE);
    }

    /**
     * Checks only the contact-book store, not any member record. Unlike the member overload, it
     * does not save the fetched profile anywhere. If the response has no matching akid, the stream
     * fails with ResponseError 1000 "No such UserInfo".
     */
    public Observable<MUserInfo> getUserInfo(final String akid) {
        //1. 查询本地
        MUserInfo info = DBServiceRouter.get().getUserService().getUserInfo(akid);
        if (info == null || info.isNeedRequest(System.currentTimeMillis())) {
            //通讯录查询不到或者信息过期
        } else {
            //命中
            return new ObservableJust<>(info);
        }
        //请求服务器
        return IMService.get().getMemberService()
                .getUserDetails(akid)
                .flatMap(new Function<List<UserDetail>, ObservableSource<MUserInfo>>() {
                    @Override
                    public ObservableSource<MUserInfo> apply(List<UserDetail> userDetails) throws Exception {
                        for (UserDetail detail : userDetails) {
                            if (TextUtils.equals(akid, detail.akid)) {
                                return Observable.just(detail2info(detail));
                            }
                        }
                        throw new ResponseError(1000, "No such UserInfo");
                    }
                }, false, Integer.MAX_VALUE);
    }

    /**
     * Copies akid, avatar, name, ext, app type and user code into a new MUserInfo; every other
     * field keeps its default.
     */
    private MUserInfo detail2info(UserDetail detail) {

        MUserInfo info = new MUserInfo();
        info.setAkId(detail.akid);
        info.setAvatar(detail.avatar);
        info.setName(detail.name);
        info.setExt(detail.ext);
        info.setAppType(detail.appType);
        info.setUserCode(detail.userCode);
        return info;
    }

    /**
     * Converts in order, one MUserInfo per UserDetail; an empty list gives an empty list.
     */
    private List<MUserInfo> detailArray2infoArray(List<UserDetail> details) {
        List<MUserInfo> infos = new ArrayList<>();
        for (UserDetail detail : details) {
            infos.add(detail2info(detail));
        }
        return infos;
    }


    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from each creating an instance.
     */
    public static MemberManager getInstance() {
        if (INSTANCE == null) {
            synchronized (MemberManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MemberManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Marks the group as fetched only when the server emits a list. An error leaves the flag
     * unset, so the next member-list call tries the server again.
     */
    private Observable<List<MMember>> queryMembers(final String groupId) {
        return IMService.get().getMemberService().queryMembers(groupId)
                .doOnNext(new Consumer<List<MMember>>() {
                    @Override
                    public void accept(List<MMember> mMembers) throws Exception {
                        requestedGroup.put(groupId, true);
                    }
                });
    }

    /**
     * Forgets which groups were fetched, so the next member-list request for any group goes to the
     * server again when the network is up.
     */
    public void clean() {
        requestedGroup.clear();
    }

    /**
     * Reads the database only, synchronously, with no server request.
     */
    public List<MMember> getAllLocalMembers(String chatId) {
        return DBServiceRouter.get().getMemberService().getMemberByChatId(chatId);
    }

    /**
     * Goes to the server only when the network is available and the group is not yet flagged as
     * fetched; otherwise it returns database rows. Example: with the network up, the first call
     * waits for the server query and the second reads the database directly. With no network, the
     * database is used even for a group never fetched.
     */
    public Observable<List<MMember>> getAllMembers(final String groupId) {
        Boolean val = requestedGroup.get(groupId);
        if (NetworkUtils.isNetworkAvailable(IMContext.get().getContext())) {
            // A missing entry (null) and an explicit false both count as not fetched.
            if (val == null || !val) {
                //请求服务器
                return queryMembers(groupId)
                        .map(new Function<List<MMember>, List<MMember>>() {
                            @Override
                            public List<MMember> apply(List<MMember> mMember) throws Exception {
                                // The server's list is ignored and members are re-read from the
                                // database, so this path returns the same rows as the offline
                                // path.
                                return DBServiceRouter.get().getMemberService().getMemberByChatId(groupId);
                            }
                        });
            }
        }
        // Observable.just evaluates its argument now, so this database read happens on the calling
        // thread, not at subscription.
        return Observable.just(DBServiceRouter.get().getMemberService().getMemberByChatId(groupId));
    }

    /**
     * Uses the same fetch rule and the same flag as getAllMembers but reads rows including deleted
     * members; a group fetched through either method counts as fetched for both.
     */
    public Observable<List<MMember>> getAllMembersWithDeleted(final String groupId) {
        Boolean val = requestedGroup.get(groupId);
        if (NetworkUtils.isNetworkAvailable(IMContext.get().getContext())) {
            if (val == null || !val) {
                //请求服务器
                return queryMembers(groupId)
                        .map(new Function<List<MMember>, List<MMember>>() {
                            @Override
                            public List<MMember> apply(List<MMember> mMember) throws Exception {
                                return DBServiceRouter.get().getMemberService().getMemberWithDeleted(groupId);
                            }
                        });
            }
        }
        return Observable.just(DBServiceRouter.get().getMemberService().getMemberWithDeleted(groupId));
    }
}
