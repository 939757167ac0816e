/*
 * Declares an empty interface with no members to implement.
 */
package com.bridalix.arch.media.protocol.listener

interface OnCheckedListener
