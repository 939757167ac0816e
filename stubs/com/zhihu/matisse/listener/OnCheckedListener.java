// Stand-in for the Matisse photo picker (unserved): told when the "original" box changes.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
