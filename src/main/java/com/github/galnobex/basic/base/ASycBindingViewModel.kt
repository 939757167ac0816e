/*
 * Lifecycle-observing base with a data-binding type parameter and no members of its own.
 */
package com.github.galnobex.basic.base

import androidx.databinding.ViewDataBinding

abstract class ASycBindingViewModel<DB : ViewDataBinding>:ALifeCycleViewModel(){

}
