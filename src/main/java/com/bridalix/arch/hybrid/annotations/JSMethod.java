package com.bridalix.arch.hybrid.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 使用{@code JSMethod}注解方法来给JS调用。
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
public @interface JSMethod {
}
