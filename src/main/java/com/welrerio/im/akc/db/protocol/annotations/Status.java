/*
 * Status codes that differ from MessageEvent's status values, where FAILED is 2 and PROGRESS is 3.
 */
package com.welrerio.im.akc.db.protocol.annotations;

public @interface Status {
    int FAILED = -1;
    int PROGRESS = 0;
    int SUCCESS = 1;
}
