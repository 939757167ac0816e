/*
 * Empty class marked with TargetApi for KitKat, so lint accepts API level 19 calls inside it
 * without version warnings.
 */
package com.github.galnobex.basic.util.statusbar;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class KitKatStatusBar {

}
