/*
 * Callback receiving a share's success flag together with an integer id.
 */
package com.bridalix.arch.share.protocol.calback

interface ShareResultCallBack {
    //返回分享结果
    fun onShareResult(isSuccess:Boolean,id:Int)
}
