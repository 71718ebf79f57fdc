/*
 * Answers device and app queries from static state: ids come straight from PBInstance, while
 * package name, screen size and network type come from its stored context. Every method but
 * getSdkVersion reads PBInstance, so before PBInstance.init they return null or throw
 * NullPointerException.
 */
package org.cocos2dx.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import org.cocos2dx.PBInstance;

public final class DeviceInfo
{
  public static String getAppId()
  {
    return PBInstance.appId;
  }

  public static String getChannelId()
  {
    return PBInstance.channelId;
  }

  public static String getPackageName()
  {
    return PBInstance.context.getPackageName();
  }

  public static int getSdkVersion()
  {
    return Build.VERSION.SDK_INT;
  }

  public static int getScreenWidth()
  {
    return metrics().widthPixels;
  }

  public static int getScreenHeight()
  {
    return metrics().heightPixels;
  }

  /** WIFI, MOBILE, OTHER or NONE. */
  public static String getNetworkType()
  {
    ConnectivityManager manager = (ConnectivityManager) PBInstance.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = manager.getActiveNetworkInfo();
    // No active network at all is reported as NONE.
    if (network == null)
    {
      return "NONE";
    }
    int type = network.getType();
    // Any other type, such as Ethernet, maps to OTHER.
    return type == ConnectivityManager.TYPE_WIFI ? "WIFI" : type == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : "OTHER";
  }

  private static DisplayMetrics metrics()
  {
    return PBInstance.context.getResources().getDisplayMetrics();
  }
}
