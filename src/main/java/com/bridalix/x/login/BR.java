package com.bridalix.x.login;

/**
 * Declares no members.
 */
public class BR{
}
