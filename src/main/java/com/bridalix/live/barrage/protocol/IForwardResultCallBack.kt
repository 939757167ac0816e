/*
 * Declares an interface type with no members of its own.
 */
package com.bridalix.live.barrage.protocol

interface IForwardResultCallBack
