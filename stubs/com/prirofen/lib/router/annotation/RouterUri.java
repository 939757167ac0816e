// Stand-in for the page-router annotation library (unserved): marks an activity as reachable by uri.
package com.prirofen.lib.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterUri {
    String[] path() default {};
}
