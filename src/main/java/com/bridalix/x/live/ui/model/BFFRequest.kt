/*
 * Declares a singleton object with no members.
 */
package com.bridalix.x.live.ui.model

object BFFRequest
