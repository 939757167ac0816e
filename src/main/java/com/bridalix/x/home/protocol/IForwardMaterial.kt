/*
 * Callback that receives a success flag and a nullable product id.
 */
package com.bridalix.x.home.protocol

interface IForwardMaterial {
    fun onResult(isSuccess: Boolean, productId: String?)
}
