package com.bridalix.android.library.kit.widget.wheel.adapter;

/**
 * 轮式 Text 类型的抽象适配器类
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

}
