/*
 * Specializes IAbsSign with no members, giving a distinct type to request.
 */
package com.bridalix.arch.net.protocol.interceptor

interface IMXLiveSign : IAbsSign
