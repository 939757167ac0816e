/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.welrerio.log.protocol;

public interface Interceptor {
}
