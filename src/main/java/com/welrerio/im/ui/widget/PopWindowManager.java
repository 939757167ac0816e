/*
 * Static helpers that attach a FloatWindow to the application's window manager, detach it, and
 * check whether it is attached. A window passed in again is re-added with its own layout params,
 * and new params are built only when the caller passes null.
 */
package com.welrerio.im.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.welrerio.im.ui.utils.PxUtils;

public class PopWindowManager {

    /**
     * Returns the window that was added, so callers keep that reference for later remove and show
     * checks. The window must not already be attached, since WindowManager.addView rejects a view
     * it already holds; check isWindowShowing first.
     */
    public static FloatWindow createSmallWindow(FloatWindow smallWindow, Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams smallWindowParams;
        if(smallWindow==null){
            smallWindow = new FloatWindow(context);
            smallWindowParams = new WindowManager.LayoutParams();
            smallWindowParams.type= WindowManager.LayoutParams.TYPE_APPLICATION;
            smallWindowParams.format= PixelFormat.RGBA_8888;
            // The window takes no focus, and touches outside its bounds pass to the windows behind
            // it.
            smallWindowParams.flags= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            smallWindowParams.gravity= Gravity.LEFT | Gravity.TOP;
            smallWindowParams.width=smallWindow.viewWidth;
            smallWindowParams.height=smallWindow.viewHeight;
            smallWindowParams.x=0;
            // x and y are measured from the top-left corner. Example: a 1920 px tall screen at
            // density 3 gives 1920 * 3 / 6 = 960, minus 30 px, so y = 930.
            smallWindowParams.y=screenHeight*3/6- PxUtils.dp2px(context,10);
            // The starting y is also stored in a static field of FloatWindow.
            FloatWindow.yInScreen = smallWindowParams.y;
            smallWindow.setParams(smallWindowParams);
        }else {
            smallWindowParams = (WindowManager.LayoutParams) smallWindow.getLayoutParams();
        }
        windowManager.addView(smallWindow,smallWindowParams);
        return smallWindow;
    }

    public static void removeSmallWindow(FloatWindow smallWindow, Context context) {
        // A null window is ignored, so removing twice with a null reference does nothing.
        if (smallWindow!=null){
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(smallWindow);
        }

    }

    public static boolean isWindowShowing(FloatWindow smallWindow) {
        // A window counts as showing while it has a parent. A null argument throws.
        if (smallWindow.getParent()!=null)
            return true;
        else {
            return false;
        }
    }

}
