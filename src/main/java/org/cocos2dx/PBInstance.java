/*
 * Static holder for the application context, app id and channel id that DeviceInfo reads, plus a
 * test-URL flag and a debug log wrapper.
 */
package org.cocos2dx;

import android.content.Context;
import android.util.Log;

public class PBInstance
{
  public static Context context;
  public static String appId;
  public static String channelId;
  private static boolean testUrlEnabled = false;

  /** The game calls this first; DeviceInfo reads what it keeps. */
  public static void init(Context context, String appId, String channelId)
  {
    // Keeping the application context rather than the given one avoids holding an Activity alive;
    // a null context throws here.
    PBInstance.context = context.getApplicationContext();
    PBInstance.appId = appId;
    PBInstance.channelId = channelId;
  }

  public static void setTestUrlEnabled(boolean enabled)
  {
    testUrlEnabled = enabled;
  }

  public static boolean getTestUrlEnabled()
  {
    return testUrlEnabled;
  }

  public static void LogD(String tag, String msg)
  {
    Log.d(tag, msg);
  }
}
