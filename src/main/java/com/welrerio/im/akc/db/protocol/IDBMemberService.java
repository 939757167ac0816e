/*
 * Declares chat-member storage: lookups by chat, by role, for the admin or by user id, a member
 * count per chat, upserts of one or many members, and removal from a chat.
 */
package com.welrerio.im.akc.db.protocol;

import com.welrerio.im.akc.db.protocol.model.MMember;

import java.util.List;

public interface IDBMemberService extends IRouterService {

  List<MMember> getMemberByChatId(String chatId);

  List<MMember> getMemberWithDeleted(String chatId);

  /**
   * Takes an array so several role values can be matched in one query.
   */
  List<MMember> getMemberByRole(String chatId, int[] role);

  MMember getAdminMemberFromChat(String chatId);

  MMember getMemberByUserId(String userId, String chatId);

  long getMemberCountByChatId(String chatId);

  /**
   * 保存群成员信息，如果信息不存在就插入
   */
  void saveOrUpdateMember(List<MMember> members);

  void saveOrUpdateMember(MMember member);

  void removeMemberInChat(List<MMember> mMembers);

}
