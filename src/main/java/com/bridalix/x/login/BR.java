package com.bridalix.x.login;

/**
 * Binding ids of this module.
 */
public class BR{
    public static final int _all = 0;
}
