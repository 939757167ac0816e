// Stand-in for the rudolph router library (unserved): marks a routed class, or a METHOD route by its path.
package cn.altavik.android.rudolph.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String value() default "";
}
