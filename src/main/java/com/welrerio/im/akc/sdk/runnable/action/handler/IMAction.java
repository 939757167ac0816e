/*
 * Runtime-retained annotation, allowed only on methods, that tags a method with business ids
 * readable through reflection.
 */
package com.welrerio.im.akc.sdk.runnable.action.handler;

import com.welrerio.im.akc.db.protocol.action.BussId;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface IMAction {

    // Marked with @BussId; defaults to an empty array when no ids are given.
    @BussId
    int[] bussIds() default {};
}
