package com.bridalix.x;

import androidx.databinding.BindingBuildInfo;

/**
 * 隐藏类，用于触发dataBinding的 Build 流程，生成特殊类
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
