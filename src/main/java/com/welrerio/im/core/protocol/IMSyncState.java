/*
 * Source-only sync states: 0 not synchronized, 1 in progress, 2 done. IClient uses them for its
 * sync state.
 */
package com.welrerio.im.core.protocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IMSyncState {
    int NotSynchronize = 0;
    int Synchronizing = 1;
    int Synchronized = 2;
}
