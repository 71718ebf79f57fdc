/*
 * Posts the feedback parameters on a separate thread, using a test address when PBInstance enables
 * it, and reports back through FeedbackSubmitter, so listener callbacks run on this worker thread.
 */
package org.cocos2dx.feedback;

import org.cocos2dx.PBInstance;
import org.cocos2dx.util.HttpPoster;
import org.json.JSONObject;

final class FeedbackTask extends Thread
{
  private final String params;

  FeedbackTask(String params)
  {
    this.params = params;
  }

  public final void run()
  {
    try
    {
      String url = "http://stat.feedback.example/?s1/feedback";
      if (PBInstance.getTestUrlEnabled())
      {
        url = "http://203.0.113.146/appark/www/?s1/feedback/";
      }
      String response = HttpPoster.post(url, this.params);
      PBInstance.LogD("PBFeedback", "feedback url : " + url);
      PBInstance.LogD("PBFeedback", "feedback params : " + this.params);
      PBInstance.LogD("PBFeedback", "feedback result : " + response);
      // Only an ok status reports code 0 and starts the three-minute cooldown; a failed post or an
      // unreadable response reports -1 instead.
      if (new JSONObject(response).getString("status").equals("ok"))
      {
        FeedbackSubmitter.notifyResult(0, "Feedback successful");
        FeedbackSubmitter.lastSubmitTime = System.currentTimeMillis();
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      FeedbackSubmitter.notifyResult(-1, "Feedback failed when connecting service");
    }
    // Runs after either path and reopens FeedbackSubmitter for new submissions.
    FeedbackSubmitter.submitting = false;
  }
}
