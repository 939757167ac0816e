package com.bridalix.arch.hybrid.protocol

/**
 * Added through IHybrid.addInterceptor and exposed by IHybrid.interceptors.
 */
interface JSInterceptor {

    fun onError(errCode: Int, errMessage: String?)

    /**
     * 拦截处理(H5 -> native)
     *
     * @param hybridView [IHybridView]
     * @param event 事件名
     * @param params 参数
     * @param callback 回调
     * @return true：表示拦截处理
     */
    fun intercept(hybridView: IHybridView?, event: String?, params: String?, callback: JSCallback?): Boolean
}
