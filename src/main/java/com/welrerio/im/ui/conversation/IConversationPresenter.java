/*
 * Presenter contract for the conversation list: two load entry points and removal of a group
 * conversation.
 */
package com.welrerio.im.ui.conversation;

import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.ui.base.IPresenter;

public interface IConversationPresenter extends IPresenter<IConversationView> {

    void load();

    void loadConversation();

    void removeGroup(MConversation conversation);
}
