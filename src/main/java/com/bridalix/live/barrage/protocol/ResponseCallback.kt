/*
 * Declares a generic interface with no members, parameterized by one type.
 */
package com.bridalix.live.barrage.protocol

interface ResponseCallback<T>
