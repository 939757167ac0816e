/*
 * Declares an interface with no members, usable only as a type.
 */
package com.bridalix.x.live.ui.listener

interface LiveStatusListener
