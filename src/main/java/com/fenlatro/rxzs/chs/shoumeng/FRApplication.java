/*
 * Holds the main activity and serves as the engine delegate that handles the back key: pressing it
 * starts the SDK's exit flow, which ends the process if the user confirms and does nothing if they
 * cancel.
 */
package com.fenlatro.rxzs.chs.shoumeng;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;

import com.veltevio.BaseAppDelegate;
import com.veldezo.shoumeng.sdk.game.ExitCallback;
import com.veldezo.shoumeng.sdk.game.ShouMengSDKManager;

public class FRApplication extends Application implements BaseAppDelegate {
	
	static FRApplication sharedApplication = null;
	/**
	 * Creates one shared instance on the first call; the game activity stores itself here so that
	 * onKeyDown has an activity to pass to the SDK.
	 */
	public static FRApplication sharedApplication() {
		if( sharedApplication == null )
			sharedApplication = new FRApplication();
		return sharedApplication;
	}
	
	Activity mActivity;
	public void setMainActivity(Activity activity) {
		mActivity = activity;
	}
	
	@Override
	public void beforeDestroy() {
	}

	@Override
	  public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
	    switch (pKeyCode) {
	            case KeyEvent.KEYCODE_BACK:
	                ShouMengSDKManager.getInstance(mActivity).exit(mActivity, new ExitCallback() {
	                      public void onExit() {
	                        System.exit(0);  
	                        mActivity.finish(); 
	                      }
	                      public void onCancel() {
	                      }
	                });
	                // Returning true marks the back key as handled, and every other key returns
	                // false.
	                return true;
	    }
	    return false;
	  }
	
}
