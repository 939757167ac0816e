/*
 * Two source codes; an int field left unset reads as NONE.
 */
package com.welrerio.im.akc.db.protocol.annotations;

public @interface Source {
    int NONE = 0;
    int SEND_SMART = 1;
}
