/*
 * Gathers the per-table stores behind one Rudolph route service: accessors for message,
 * conversation, user, member and customer-service user services, plus init with an optional
 * Bundle.
 */
package com.welrerio.im.akc.db.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import org.jetbrains.annotations.Nullable;

public interface IDBRouterService extends IRouteService {

    IDBMessageService getMessageService();

    IDBConversationService getConversationService();

    IDBUserService getUserService();

    @Override
    public void init(@Nullable Bundle bundle);

    IDBMemberService getMemberService();

    IDBCsUserService getCsUserService();

}
