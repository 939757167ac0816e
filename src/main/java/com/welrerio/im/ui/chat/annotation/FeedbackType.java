/*
 * Lint-checked int values for feedback types; @Keep keeps the annotation when code is shrunk.
 */
package com.welrerio.im.ui.chat.annotation;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

@IntDef({FeedbackType.FB_MESSAGE, FeedbackType.FB_CHAT})
@Keep
public @interface FeedbackType {
    int FB_MESSAGE = 1;
    int FB_CHAT = 2;
}
