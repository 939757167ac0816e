/*
 * Exposes the current gateway environment name as a bindable field, read once when the view model
 * is created.
 */
package com.bridalix.x.login.viewmodel

import androidx.databinding.ObservableField

import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.mvvm.MXViewModel

class LoginViewModel : MXViewModel() {

    var gatewayValue: ObservableField<String> = ObservableField(MXGatewayRouter.getGateway().getEnvName())

}
