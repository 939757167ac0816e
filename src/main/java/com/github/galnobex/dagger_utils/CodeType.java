/*
 * Dagger qualifier kept at runtime, letting two bindings of the same type be told apart by marking
 * one with it.
 */
package com.github.galnobex.dagger_utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface CodeType {

}
