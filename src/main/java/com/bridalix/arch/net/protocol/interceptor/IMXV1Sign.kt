/*
 * A member-less IAbsSign subtype, distinguishing this interceptor by type alone.
 */
package com.bridalix.arch.net.protocol.interceptor

interface IMXV1Sign : IAbsSign
