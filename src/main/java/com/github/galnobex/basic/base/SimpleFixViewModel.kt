/*
 * Declares an abstract view model on ASynAndroidViewModel with two type parameters and no members
 * of its own.
 */
package com.github.galnobex.basic.base

abstract class SimpleFixViewModel<SRC, VH> : ASynAndroidViewModel()
