/*
 * Implements the member service on the member box from DBService, converting between MMember
 * models and Member entities. Status 2 is the removal marker: removeMemberInChat sets it instead
 * of deleting rows, the chat list and count exclude it through not-with-status queries, and
 * getMemberWithDeleted returns the members with the removed ones too.
 */
package com.welrerio.im.akc.db.routing;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.entity.Convert;
import com.welrerio.im.akc.db.entity.Member;
import com.welrerio.im.akc.db.protocol.IDBMemberService;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.basic.protocol.IMLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DBMemberImpl implements IDBMemberService {
    private static final String TAG = "DBMemberImpl";
    public DBService dbService;

    public DBMemberImpl(DBService dbService) {
        this.dbService = dbService;
    }

    @Override
    public MMember getAdminMemberFromChat(String chatId) {
        // Role code 30 is fixed here; the box returns a single member for it.
        return Convert.convertMMember(
                dbService.getBoxMember().getMemberByRole(chatId, MMember.ADMIN));
    }

    @Override
    public List<MMember> getMemberByChatId(String chatId) {
        return Convert.convertMMember(
                dbService.getBoxMember().getMemberNotWithStatus(chatId, 2));
    }

    @Override
    public List<MMember> getMemberByRole(String chatId, int[] roleType) {
        return Convert.convertMMember(
                dbService.getBoxMember().getMemberByRoles(chatId, roleType));
    }

    @Override
    public MMember getMemberByUserId(String chatId, String userId) {
        return Convert.convertMMember(
                dbService.getBoxMember().getMemberByUserId(chatId, userId));
    }

    @Override
    public long getMemberCountByChatId(String chatId) {
        long result = 0;
        // A failed count is logged and reported as 0, so callers cannot tell a failure from a chat
        // with no active members.
        try {
            result = dbService.getBoxMember().getMemberCountNotWithStatus(chatId, 2);
        } catch (Exception e) {
            IMLogger.e(TAG, e);
        }
        return result;
    }

    @Override
    public List<MMember> getMemberWithDeleted(String chatId) {
        List<Member> members = new ArrayList<>(dbService.getBoxMember().getMemberNotWithStatus(chatId, 2));
        members.addAll(dbService.getBoxMember().getMemberWithStatus(chatId, 2));
        return Convert.convertMMember(members);
    }

    @Override
    public void removeMemberInChat(List<MMember> member) {
        // A null list throws here; the set merges entries only where Member's equals treats them
        // as equal.
        HashSet<Member> updateSet = new HashSet<>(member.size());
        for (MMember removeMember : member) {
            // Each model is matched to its stored row by chat id and user id; models with no
            // stored row are skipped, not inserted.
            Member dbMember = dbService.getBoxMember().getMemberByUserId(removeMember.getChatId(), removeMember.getUserId());
            if (dbMember != null) {
                dbMember.setStatus(MMember.DELETE);
                updateSet.add(dbMember);
            }
        }
        // All status changes are written in one batch save, which is skipped entirely when nothing
        // matched.
        if (!updateSet.isEmpty()) {
            dbService.getBoxMember().saveOrUpdateMember(updateSet);
        }
    }

    @Override
    public void saveOrUpdateMember(MMember member) {
        if (member == null) {
            return;
        }
        dbService.getBoxMember()
                .saveOrUpdateMember(Convert.convertMember(member));
    }

    @Override
    public void saveOrUpdateMember(List<MMember> member) {
        if (member == null || member.isEmpty()) {
            return;
        }
        dbService.getBoxMember()
                .saveOrUpdateMember(Convert.convertMember(member));
    }
}
