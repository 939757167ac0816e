/*
 * Declares PlayListener as an empty interface with no methods.
 */
package com.bridalix.x.home.listener

public interface PlayListener
