/*
 * Reads system bar heights and produces MD5 hex digests. The status bar height comes from a
 * framework dimension found by reflection. The navigation bar height is the difference between the
 * real and the usable display height. Both fall back to a fixed value when reflection fails. The
 * two MD5 helpers give the same lowercase 32-character result and differ only in their failure
 * value, "" versus null.
 */
package com.welrerio.im.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.welrerio.im.basic.protocol.IMLogger;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
    private final static String TAG = "Utils";

    /**
     * 获取状态栏的高度, 失败时返回-1
     */
    public static int getStatusHeight(Context context) {

        // Stays -1 when the class, field or resource lookup throws.
        int statusHeight = -1;
        try {
            // Reads the internal resource id status_bar_height through reflection, then resolves
            // it to pixels for this context.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int status_id = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources()
                    .getDimensionPixelSize(status_id);

        } catch (Exception e) {
            IMLogger.e(TAG, "getStatusHeight", e);
        }
        return statusHeight;
    }

    /**
     * 获取内容区域顶部与窗口可见区域顶部之间的高度差
     */
    public static int getVirtualBarHeigh(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        int navheight = activity.getWindow().findViewById(android.R.id.content).getTop();
        // The result is the distance from the top of the visible frame to the top of the content
        // view, 0 when the content starts right there.
        int virtualBarHeigh = navheight - statusBarHeight;
        return virtualBarHeigh;
    }

    /**
     * 获取虚拟按键的高度
     *
     * @return 0   说明没有虚拟按键
     * >0  表示有虚拟按键
     */
    public static int getVirtualBarHeigh(Context context) {
        // Stays 0 if getRealMetrics cannot be invoked.
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            // Real full-screen height minus the height the default display reports for apps; 2400
            // real and 2280 usable gives 120.
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            IMLogger.e(TAG, "getVirtualBarHeigh", e);
        }
        return vh;
    }

    public static String md5(String s) {
        try {
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] btInput = s.getBytes();
            // 计算MD5摘要
            byte[] md = MessageDigest.getInstance("MD5").digest(btInput);
            // 把摘要转换成十六进制的字符串形式
            StringBuffer hf = new StringBuffer();
            for (byte b : md) {
                // Masking with 0xff turns a negative byte into 0 to 255, and one-digit values get
                // a leading zero, so 0x0A becomes "0a" and the result stays 32 characters.
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    hf.append("0");
                }
                hf.append(hex);
            }
            return hf.toString();
        } catch (NoSuchAlgorithmException e) {
            IMLogger.e(TAG, "md5", e);
            return "";
        }
    }

    public static String md5String(String key) {
        byte[] bytes;
        try {
            bytes = MessageDigest.getInstance("MD5").digest(key.getBytes());
        } catch (NoSuchAlgorithmException e) {
            IMLogger.e(TAG, "md5String", e);
            // Unlike md5, this returns null when MD5 is unavailable.
            return null;
        }

        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte aByte : bytes) {
            int i = aByte & 0xFF;
            if (i < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }

}
