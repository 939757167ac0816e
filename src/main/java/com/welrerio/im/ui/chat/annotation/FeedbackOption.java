/*
 * Lint-checked int values for feedback options; @Keep keeps the type through code shrinking.
 */
package com.welrerio.im.ui.chat.annotation;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

@IntDef({FeedbackOption.COMMEND, FeedbackOption.TREAD})
@Keep
public @interface FeedbackOption {
    int COMMEND = 1;
    int TREAD = 2;
}
