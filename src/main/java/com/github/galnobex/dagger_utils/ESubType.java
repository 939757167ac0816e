/*
 * Annotation with no elements and source retention, so the compiler drops it and it never reaches
 * class files.
 */
package com.github.galnobex.dagger_utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ESubType {

}
