package com.welrerio.im.core.protocol;

/**
 * Error info of an ack, read with Gson from the ack's extMsg JSON; an ack without it succeeded.
 */
public class ExtMsg {
    public int code;
    public String description;
}
