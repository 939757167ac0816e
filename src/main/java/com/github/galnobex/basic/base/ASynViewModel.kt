/*
 * Lifecycle-observing view model base that adds nothing to ALifeCycleViewModel.
 */
package com.github.galnobex.basic.base

abstract class ASynViewModel : ALifeCycleViewModel() {




}
