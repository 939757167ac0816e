/*
 * A view model with no members of its own beyond what MXViewModel provides.
 */
package com.bridalix.x.home.main.viewmodel

import com.bridalix.arch.mvvm.MXViewModel

class HomeNewViewModel: MXViewModel() {

}
