package com.bridalix.flutter.runtime.channel

import com.google.gson.reflect.TypeToken

/**
 * 转发的所有图片
 */
internal class ForwardImagesTypeToken : TypeToken<List<String?>>()
