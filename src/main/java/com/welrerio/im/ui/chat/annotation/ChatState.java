/*
 * Limits annotated ints to these three chat states, checked by lint, with CHAT_NONE as 0.
 */
package com.welrerio.im.ui.chat.annotation;

import androidx.annotation.IntDef;

@IntDef({ChatState.CHAT_NONE, ChatState.CHAT_ROBOT, ChatState.CHAT_ARTIFICIAL})
public @interface ChatState {
    int CHAT_NONE = 0;
    int CHAT_ROBOT = 1;
    int CHAT_ARTIFICIAL = 2;
}
