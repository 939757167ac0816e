/*
 * Declares a routable upload service: a caller passes a local file path, or a base64 string with
 * its mime type and extension, and gets the uploaded URL or the failure through an
 * OnObsUploadListener.
 */
package com.bridalix.arch.obs.protocol

import cn.altavik.android.rudolph.IRouteService

import com.bridalix.arch.obs.protocol.listener.OnObsUploadListener

interface IMXOBSService : IRouteService{

    /**
     * 上传文件
     * @param filePath 文件本地地址URI，推荐使用绝对路径
     * @param listener 上传结果回调
     */
    fun uploadFile(filePath:String, listener: OnObsUploadListener)

    /**
     * 上传base64图片
     * @param base64 base64编码字符串
     * @param mimeType 图片mimetype
     * @param listener 上传结果回调
     */
    fun uploadBase64(base64:String?,mimeType:String?,ext:String,listener: OnObsUploadListener)
}
