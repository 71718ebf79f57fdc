/*
 * Validates a feedback message, builds a comma-joined parameter string of app and device details
 * plus the encoded message, and starts a FeedbackTask to post it. The submitting flag and
 * lastSubmitTime are shared with the task, which clears the flag when it finishes and records the
 * time on success. Results reach the stored listener through notifyResult.
 */
package org.cocos2dx.feedback;

import android.os.Build;

import org.cocos2dx.PBFeedbackListener;
import org.cocos2dx.PBInstance;
import org.cocos2dx.util.ByteEncoder;
import org.cocos2dx.util.DeviceInfo;

public final class FeedbackSubmitter
{
  private static PBFeedbackListener listener = null;
  static volatile boolean submitting = false;
  static volatile long lastSubmitTime = -1L;

  public static synchronized void submit(String message, String extraInfo, PBFeedbackListener feedbackListener)
  {
    int resultCode = 0;
    String errorMessage = null;
    boolean proceed;

    if (!submitting)
    {
      // a running submission keeps its caller's listener
      listener = feedbackListener;
      // Rejects with code 1 when the last successful send was at most 180000 ms (3 minutes) ago;
      // -1 means nothing has been sent yet.
      if (lastSubmitTime != -1L && System.currentTimeMillis() - lastSubmitTime <= 180000L)
      {
        errorMessage = "You can only submit feedback message once in every 3 minutes";
        proceed = false;
        resultCode = 1;
      }
      else if (message.length() >= 6 && message.length() <= 250)
      {
        proceed = true;
      }
      else
      {
        // The length bounds are inclusive, so 6 or 250 characters pass, while a 5-character
        // message lands here with code 2.
        errorMessage = "The message must between 6 and 250 characters";
        proceed = false;
        resultCode = 2;
      }
    }
    else
    {
      // a submission is already running; ignore this one without a callback
      proceed = false;
    }

    if (resultCode != 0)
    {
      notifyResult(resultCode, errorMessage);
    }
    if (proceed)
    {
      // Set before the task starts, so later calls are ignored until the task clears the flag.
      submitting = true;
      String encodedMessage = ByteEncoder.encode(message.getBytes());
      String params = DeviceInfo.getAppId() + ","
          + DeviceInfo.getChannelId() + ","
          + DeviceInfo.getPackageName() + ","
          + DeviceInfo.getSdkVersion() + ","
          + extraInfo + ","
          + DeviceInfo.getScreenWidth() + "-" + DeviceInfo.getScreenHeight() + ","
          + Build.MANUFACTURER + "-" + Build.MODEL + ","
          + encodedMessage + ","
          + DeviceInfo.getNetworkType();
      new FeedbackTask(params).start();
    }
  }

  static void notifyResult(int resultCode, String message)
  {
    listener.FeedbackResult(resultCode, message);
    PBInstance.LogD("PBFeedback", "PBFeedback result code : " + resultCode + " , message : " + message);
  }
}
