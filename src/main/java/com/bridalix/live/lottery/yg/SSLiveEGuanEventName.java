/*
 * A marker with no members for event-name strings, allowed on type uses and kept at runtime.
 */
package com.bridalix.live.lottery.yg;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE_USE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SSLiveEGuanEventName {
}
