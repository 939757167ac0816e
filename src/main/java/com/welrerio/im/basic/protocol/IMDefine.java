/*
 * Deprecated holder of a fixed system message session id string.
 */
package com.welrerio.im.basic.protocol;

@Deprecated
public interface IMDefine {

    String SystemMessageSessionId = "13814046143737672956";

}
