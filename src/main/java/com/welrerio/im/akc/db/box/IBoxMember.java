/*
 * Declares group-member storage: lookups by user id, by role or roles, and by status. It also
 * covers a status count and save, delete and batch save over any Collection.
 */
package com.welrerio.im.akc.db.box;

import com.welrerio.im.akc.db.entity.Member;

import java.util.Collection;
import java.util.List;

public interface IBoxMember<T extends Member> extends IBox {

    /**
     * Two-argument form returns one member within a scope, while the one-argument overload returns
     * a list across scopes.
     */
    Member getMemberByUserId(String from, String userId);

    Member getMemberByRole(String groupId, int role);

    List<Member> getMemberByUserId(String userId);

    List<Member> getMemberByRoles(String groupId, int[] roleList);

    List<Member> getMemberNotWithStatus(String groupId, int status);

    /**
     * Count counterpart of getMemberNotWithStatus, taking the same group id and status.
     */
    long getMemberCountNotWithStatus(String groupId, int status);

    List<Member> getMemberWithStatus(String groupId, int status);

    void saveOrUpdateMember(Collection<Member> members);

    void saveOrUpdateMember(Member member);

    void delete(Member member);
}
