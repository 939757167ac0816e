package com.github.galnobex.basic.base;

import dagger.Module;

/**
 异常 Module
 */
@Module
public class ErrorModule {
}
