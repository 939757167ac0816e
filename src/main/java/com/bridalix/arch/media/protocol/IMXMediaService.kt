package com.bridalix.arch.media.protocol

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.altavik.android.rudolph.IRouteService

import com.bridalix.arch.media.protocol.listener.OnChooseCallback
import com.bridalix.arch.media.protocol.listener.OnSaveListener
import com.bridalix.arch.media.protocol.listener.OnTakePhotoCallback
import com.bridalix.arch.media.protocol.listener.OnTakeVideoCallback
import com.bridalix.arch.media.protocol.options.MXChooseOptions
import com.bridalix.arch.media.protocol.options.MXTakeVideoOptions

import java.io.File

/**
 * 媒体服务对外接口
 */
interface IMXMediaService : IRouteService {

    /**
     * 保存图片
     * */
    fun saveFile(
        file: File,
        listener: OnSaveListener?
    )

    /**
     * 保存图片
     * */
    fun saveFileWithListener(
        file: File,
        listener: OnSaveListener?
    )

    /**
     * 在Activity中拍照
     * @param activity
     * @param requestCode 请求码
     * @param callback 拍照回调
     * */
    fun takePhotoInActivity(
        activity: FragmentActivity,
        requestCode: Int,
        callback: OnTakePhotoCallback?,
    )

    /**
     * 在Fragment中拍照
     * @param fragment
     * @param requestCode 请求码
     * @param callback 拍照回调
     * */
    fun takePhotoInFragment(
        fragment: Fragment,
        requestCode: Int,
        callback: OnTakePhotoCallback?,
    )

    /**
     * 在Activity中录制视频
     * @param activity
     * @param options 录制视频相关配置
     * @param requestCode 请求码
     * @param callback 录制视频回调
     * */
    fun takeVideoInActivity(
        activity: FragmentActivity,
        options: MXTakeVideoOptions,
        requestCode: Int,
        callback: OnTakeVideoCallback,
    )

    /**
     * 在[Fragment]中录制视频
     * @param fragment
     * @param options 录制视频相关配置
     * @param requestCode 请求码
     * @param callback 录制视频回调
     * */
    fun takeVideoInFragment(
        fragment: Fragment,
        options: MXTakeVideoOptions,
        requestCode: Int,
        callback: OnTakeVideoCallback,
    )

    /**
     * 在Activity中选择图片或者视频
     * @param activity
     * @param options 参数
     * @param requestCode 请求码
     * @param callback 选择回调
     * */
    fun chooseMediaInActivity(
        activity: FragmentActivity,
        options: MXChooseOptions,
        requestCode: Int,
        callback: OnChooseCallback?
    )

    /**
     * 在[Fragment]中选择图片或者视频
     * @param fragment
     * @param options 参数
     * @param requestCode 请求码
     * @param callback 选择回调
     * */
    fun chooseMediaInFragment(
        fragment: Fragment,
        options: MXChooseOptions,
        requestCode: Int,
        callback: OnChooseCallback?
    )

    /**
     * activity 回调
     * */
    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )

    /**
     * 选择结果回调
     * */
    fun handleChooseResult(
        resultCode: Int,
        data: Intent?
    )

    /**
     * 拍照回调
     * */
    fun handleTakeResult(
        resultCode: Int,
        data: Intent?
    )
}
