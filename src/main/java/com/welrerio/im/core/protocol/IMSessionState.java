package com.welrerio.im.core.protocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Sign-in state of IClient with the server: 0 not signed in, 1 signing in, 2 signed in.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IMSessionState {
}
