/*
 * Runtime-visible method marker: IMBox.invoke skips its logout, store and user-id checks for
 * methods that carry it.
 */
package com.welrerio.im.akc.db.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface DBUnsafe {
}
