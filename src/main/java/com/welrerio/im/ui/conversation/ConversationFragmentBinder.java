/*
 * Route binder for the conversation fragment; it casts the host object to ConversationFragment
 * when the route binds.
 */
package com.welrerio.im.ui.conversation;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class ConversationFragmentBinder implements IRouteBinder {
    @Override
    public void bind(Object host, Bundle arguments) {
        ConversationFragment target = (ConversationFragment) host;
    }
}
