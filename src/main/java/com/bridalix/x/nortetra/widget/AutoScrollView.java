package com.bridalix.x.nortetra.widget;

import android.view.View;

/**
 * 需要实现的自动轮播的接口类
 */
public interface AutoScrollView<T> {
    /**
     * 获取绑定的view
     * @return
     */
    View getView();

    /**
     * 设置数据
     * @param data
     */
    void setData(T data);
}
