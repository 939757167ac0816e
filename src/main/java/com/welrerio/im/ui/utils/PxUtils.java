/*
 * Converts between dp and px, and sizes chat image previews from the default display's pixel size.
 * The screen helpers share getDisplayMetrics, and getImageWidthAndHeightToTalk fits an image into
 * a box one third of the screen width by one quarter of its height.
 */
package com.welrerio.im.ui.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class PxUtils {

    public static int getScreenWidth(Context context){
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context){
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the metrics stay empty, so width and height read as 0.
        if (null != wm) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }

    public static int dp2px(Context context, float dpValue) {
        // A null context assumes density 1.5 and truncates, so 20dp gives 30px. Otherwise the
        // value is rounded to nearest: 10dp at density 2.625 is 26.25, which gives 26.
        if (context == null) {
            return (int) (dpValue * 1.5);
        } else {
            float f = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * f + 0.5f);
        }
    }

    public static int px2dp(Context context, float pxValue){
        // Inverse of dp2px, with the same 1.5 fallback and rounding.
        if (context == null){
            return (int) (pxValue/1.5);
        }
        else{
            float f = context.getResources().getDisplayMetrics().density;
            return (int) (pxValue/f + 0.5f);
        }
    }

    public static int[] getImageWidthAndHeightToTalk(Context context, int w, int h) {
        int[] wAndH = new int[2];
        int width = PxUtils.getScreenWidth(context) / 3;
        int height = PxUtils.getScreenHeight(context) / 4;
        // Returns {width, height}; square images get width by width. A landscape image at least as
        // wide as the box keeps its ratio at box width, with height at least a tenth of the screen
        // height. On a 1080x2340 screen the box is 360x585, and a 1200x600 image gives height 180,
        // raised to 234. Smaller landscape images and portrait ones that fit get the whole box.
        // Taller portrait images scale to the box height, with width at least a tenth of the
        // screen width.
        if (w == h) {
            height = width;
        } else if (w > h) {//横图,按照比例 sw/w = sh/h;
            if (w >= width) {
                float scale = w / (float) width;
                height = (int) (h / scale);
                if (height < PxUtils.getScreenHeight(context) / 10) {
                    height = PxUtils.getScreenHeight(context) / 10;
                }
            }
        } else {//竖图
            if (h > height) {
                float scale = h / (float) height;
                width = (int) (w / scale);
                if (width < PxUtils.getScreenWidth(context) / 10) {
                    width = PxUtils.getScreenWidth(context) / 10;
                }
            }
        }
        wAndH[0] = width;
        wAndH[1] = height;
        return wAndH;
    }
}
