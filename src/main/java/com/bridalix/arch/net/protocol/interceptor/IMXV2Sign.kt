/*
 * Another empty IAbsSign subtype; only its type separates it from others.
 */
package com.bridalix.arch.net.protocol.interceptor

interface IMXV2Sign : IAbsSign
