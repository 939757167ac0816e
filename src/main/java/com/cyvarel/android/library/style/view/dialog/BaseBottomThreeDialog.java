package com.cyvarel.android.library.style.view.dialog;

/**
 *
 * @description: 基础的风格的dialog
 */
@Deprecated
public class BaseBottomThreeDialog {
}
