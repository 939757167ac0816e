/*
 * Reports a success flag and a nullable product number to the caller.
 */
package com.bridalix.x.forward.protocol

interface IMaterialResultCallBack {
    fun onMaterialResult(isSuccess: Boolean, productNo: String?)
}
