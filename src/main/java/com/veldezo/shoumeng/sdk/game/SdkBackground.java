package com.veldezo.shoumeng.sdk.game;

import android.app.Activity;

import com.veldezo.shoumeng.sdk.game.floating.FloatWindowManager;

/** What the SDK starts once a player has signed in. */
public class SdkBackground {
    public void start(Activity activity) {
        FloatWindowManager.onResume(activity);
    }
}
