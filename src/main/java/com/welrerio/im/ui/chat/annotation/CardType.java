/*
 * Limits annotated int parameters and fields to the three card values below, checked by lint.
 */
package com.welrerio.im.ui.chat.annotation;

import androidx.annotation.IntDef;

@IntDef({CardType.SEND, CardType.RECEIVE, CardType.ALL})
public @interface CardType {
    int SEND = 1;
    int RECEIVE = 2;
    int ALL =   3;
}
