package com.bridalix.arch.hybrid.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 注解JS可调用的类 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE})
public @interface JSProvider {
}
