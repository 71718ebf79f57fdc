package org.cocos2dx;

public interface PBFeedbackListener
{
  /** 0: sent; 1: too soon after the last; 2: bad length; -1: the service could not be reached. */
  void FeedbackResult(int resultCode, String message);
}
