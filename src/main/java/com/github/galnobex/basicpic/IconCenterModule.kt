/*
 * Dagger module class that declares no provider methods.
 */
package com.github.galnobex.basicpic

import dagger.Module

@Module
class IconCenterModule
