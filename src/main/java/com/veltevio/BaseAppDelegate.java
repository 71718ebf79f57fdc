package com.veltevio;

import android.view.KeyEvent;

/**
 * What the application hands the engine (Cocos2dxHelper.setFDelegate) so that BaseActivity can
 * pass it key presses and tell it before the activity is destroyed.
 */
public interface BaseAppDelegate {
	void beforeDestroy();

	/** @return true when the key was handled. */
	boolean onKeyDown(int keyCode, KeyEvent event);
}
