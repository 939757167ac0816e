package com.welrerio.im.core.protocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Connection state of IClient: 0 not connected, 1 closing, 2 connecting, 3 connected, 4 no network.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IMConnState {
}
