package org.cocos2dx.lib;

import com.veltevio.BaseAppDelegate;

/**
 * Stand-in for the Cocos2d-x engine's helper, which is not rebuilt here: it only holds the
 * application's delegate for BaseActivity.
 */
public class Cocos2dxHelper {
	private static BaseAppDelegate sDelegate;

	public static void setFDelegate(BaseAppDelegate delegate) {
		sDelegate = delegate;
	}

	public static BaseAppDelegate getFDelegate() {
		return sDelegate;
	}
}
