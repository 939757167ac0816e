/*
 * Static entry points for the chat message handler service under its route path. builder returns a
 * new builder fixed to that path, and newInstance builds and opens the service in one call.
 */
package com.welrerio.im.chat.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.chat.protocol.IChatMsgHandler;

public class IMChatMsgHandlerRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static IChatMsgHandler newInstance() {
        return builder().build().open();
    }

    public static class Builder extends ServiceRouter.Builder<Builder, IChatMsgHandler> {
        public Builder() {
            super("/im/chat/handler/chatmsghandler");
        }
    }
}
