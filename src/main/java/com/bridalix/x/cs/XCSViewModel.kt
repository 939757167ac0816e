/*
 * Empty view model that adds nothing to MXViewModel.
 */
package com.bridalix.x.cs

import com.bridalix.arch.mvvm.MXViewModel

class XCSViewModel : MXViewModel() {
}
