/*
 * Reports whether the device has an active network that the ConnectivityManager marks as
 * available.
 */
package com.bridalix.arch.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

  public static boolean isNetworkAvailable(Context context){
      ConnectivityManager connectivityManager = (ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivityManager == null) {
          return false;
      } else {
          // 获取NetworkInfo对象
          NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

          // A null NetworkInfo means no active network. That case and an unavailable network both
          // give false.
          if (networkInfo != null && networkInfo.isAvailable()) {
              return true;
          } else {
              return false;
          }
      }
  }


  public static boolean isConnected(Context context) {
      ConnectivityManager connectivityManager = (ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivityManager == null) {
          return false;
      }
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      return networkInfo != null && networkInfo.isConnected();
  }
}
