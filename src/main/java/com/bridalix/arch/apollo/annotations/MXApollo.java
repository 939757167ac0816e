package com.bridalix.arch.apollo.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * apollo配置定义
 */
@Retention(RetentionPolicy.SOURCE) //次注解只存在源文件中
@Target(ElementType.TYPE) //注解只用于类
public @interface MXApollo {
}
