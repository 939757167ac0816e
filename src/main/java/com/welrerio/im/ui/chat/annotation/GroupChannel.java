/*
 * Lint-checked int values for a group channel; with SOURCE retention the annotation is dropped
 * after compilation and only the int constants remain.
 */
package com.welrerio.im.ui.chat.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({GroupChannel.Platform, GroupChannel.Merchant})
@Retention(RetentionPolicy.SOURCE)
public @interface GroupChannel {
    int Platform = 1;
    int Merchant = 2;
}
