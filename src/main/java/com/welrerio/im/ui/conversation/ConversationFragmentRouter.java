/*
 * Provides a builder for routing to the conversation fragment; the builder hands its fixed route
 * path to the FragmentRouter base builder.
 */
package com.welrerio.im.ui.conversation;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class ConversationFragmentRouter {

    public static Builder builder() {
        return new ConversationFragmentRouter.Builder();
    }

    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {
        public Builder() {
            super("/com.welrerio.im.ui.conversation.conversationfragment");
        }
    }
}
