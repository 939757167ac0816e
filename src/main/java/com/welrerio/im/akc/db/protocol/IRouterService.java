/*
 * Empty marker interface extended by the conversation, message, member, user, customer-service and
 * group services.
 */
package com.welrerio.im.akc.db.protocol;

public interface IRouterService {


}
