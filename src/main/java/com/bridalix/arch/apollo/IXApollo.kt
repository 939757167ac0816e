package com.bridalix.arch.apollo

import com.bridalix.arch.apollo.entity.ApolloBean

/**
 * 配置管理器
 */
interface IXApollo {

    /**
     * 配置管理结果回调
     */
    interface OnApolloResult {
        /**
         * 成功回调
         * @param bean [ApolloBean]
         */
        fun onResult2(bean: ApolloBean?)

        /**
         * 失败回调
         * @param e 异常
         */
        fun onError(e: Throwable)
    }

    /**
     * 配置查找结果回调
     */
    interface OnApolloFindResult {

        /**
         * 成功回调
         * @param result 结果
         */
        fun onResult(result: Any?)

        /**
         * 失败回调
         * @param e 异常
         */
        fun onError(e: Throwable)
    }

}
