/*
 * Exposes one LoginApi service, built through the router singleton on first access.
 */
package com.bridalix.x.login.model

import com.bridalix.arch.net.protocol.router.MXNetServiceRouter

object LoginModel {
    val api: LoginApi by lazy { MXNetServiceRouter.getInstance().getRetrofitService(LoginApi::class.java) }
}
