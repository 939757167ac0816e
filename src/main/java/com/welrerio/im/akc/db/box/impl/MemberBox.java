/*
 * Persists group membership rows in an ObjectBox box, where a member is identified by its chat id
 * and user id together. Each query method builds a fresh QueryBuilder filtered on chatId plus a
 * role, a user id or a status. Both saveOrUpdateMember overloads call getMemberByUserId(chatId,
 * userId) while holding the shared memberLock and adopt the id of any existing row before put.
 * Saving a member again therefore overwrites its row instead of duplicating it.
 */
package com.welrerio.im.akc.db.box.impl;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.box.IBoxMember;
import com.welrerio.im.akc.db.box.IMBox;
import com.welrerio.im.akc.db.entity.Member;
import com.welrerio.im.akc.db.entity.Member_;

import io.objectbox.query.QueryBuilder;

import java.util.Collection;
import java.util.List;

public class MemberBox extends IMBox<Member> implements IBoxMember<Member> {
    /**
     * Both saveOrUpdateMember overloads share this lock, so a single save and a batch save cannot
     * interleave their lookup and put for the same chat and user.
     */
    private final Object memberLock = new Object();

    public MemberBox(final DBService dbService) {
        super(dbService, Member.class);
    }

    public static IBoxMember create(final DBService dbService) {
        return IMBox.createProxy(IBoxMember.class, new MemberBox(dbService));
    }

    @Override
    public void delete(Member item) {
        getBox().remove(item);
    }

    @Override
    public Member getMemberByRole(String groupId, int role) {
        QueryBuilder<Member> builder = getBox().query();
        builder.equal(Member_.chatId, groupId);
        builder.equal(Member_.role, role);
        return builder.build().findFirst();
    }

    @Override
    public List<Member> getMemberByRoles(String groupId, int[] role) {
        QueryBuilder<Member> builder = getBox().query();
        builder.equal(Member_.chatId, groupId);
        // in matches any role listed in the array, so roles {1, 2} returns the members holding
        // either role.
        builder.in(Member_.role, role);
        return builder.build().find();
    }

    @Override
    public Member getMemberByUserId(String groupId, String userId) {
        QueryBuilder<Member> builder = getBox().query();
        builder.equal(Member_.chatId, groupId);
        builder.equal(Member_.userId, userId);
        return builder.build().findFirst();
    }

    @Override
    public List<Member> getMemberByUserId(String userId) {
        QueryBuilder<Member> builder = getBox().query();
        builder.equal(Member_.userId, userId);
        return builder.build().find();
    }

    @Override
    public String getName() {
        return "MemberBox";
    }


    @Override
    public void saveOrUpdateMember(Member member) {
        if (member.getId() != 0) {
            getBox().put(member);
        } else {
            synchronized (memberLock) {
                // Example: a new member for chat g1 and user u1, while row 42 already holds that
                // pair, takes id 42, and put then overwrites row 42.
                Member gm = getMemberByUserId(member.getChatId(), member.getUserId());
                if (null != gm) {
                    member.setId(gm.getId());
                }
                getBox().put(member);
            }
        }
    }

    @Override
    public void saveOrUpdateMember(Collection<Member> members) {
        // The lock covers the whole loop, so other saves on this box wait until the batch
        // finishes. An empty collection writes nothing.
        synchronized (memberLock) {
            for (Member member : members) {
                if (member.getId() != 0) {
                    getBox().put(member);
                } else {
                    Member gm = getMemberByUserId(member.getChatId(), member.getUserId());
                    if (null != gm) {
                        member.setId(gm.getId());
                    }
                    getBox().put(member);
                }
            }
        }
    }


    @Override
    public long getMemberCountNotWithStatus(String groupId, int status) {
        QueryBuilder<Member> builder = getBox().query();
        builder.equal(Member_.chatId, groupId);
        builder.notEqual(Member_.status, status);
        // Ordering has no effect on a count. Flag 1 is QueryBuilder.DESCENDING.
        builder.order(Member_.joinTime, 1);
        return builder.build().count();
    }

    @Override
    public List<Member> getMemberNotWithStatus(String groupId, int status) {
        QueryBuilder<Member> builder = getBox().query();
        builder.equal(Member_.chatId, groupId);
        builder.notEqual(Member_.status, status);
        // Flag 0 sorts by joinTime ascending, so the earliest joiner comes first.
        builder.order(Member_.joinTime, 0);
        return builder.build().find();
    }

    @Override
    public List<Member> getMemberWithStatus(String groupId, int status) {
        QueryBuilder<Member> builder = getBox().query();
        builder.equal(Member_.chatId, groupId);
        builder.equal(Member_.status, status);
        // Flag 1 sorts descending, so the latest joiner comes first, the reverse of
        // getMemberNotWithStatus.
        builder.order(Member_.joinTime, 1);
        return builder.build().find();
    }
}
