package com.veltevio;

import android.app.Activity;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * The game's activity: key presses go first to the delegate the engine holds, and the delegate
 * hears of the activity's end.
 */
public class BaseActivity extends Activity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		BaseAppDelegate delegate = Cocos2dxHelper.getFDelegate();
		if (delegate != null && delegate.onKeyDown(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		BaseAppDelegate delegate = Cocos2dxHelper.getFDelegate();
		if (delegate != null)
			delegate.beforeDestroy();
		super.onDestroy();
	}
}
