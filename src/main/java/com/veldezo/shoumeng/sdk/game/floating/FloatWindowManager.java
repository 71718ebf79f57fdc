/*
 * Keeps one TextView and, in update, detaches it and then adds it to the current activity's
 * content view only when all of these hold: visible, an activity set, an SdkCore with a user, and
 * the float flag on. onResume records the activity and redraws; onPause only detaches; init
 * destroys any earlier instance before creating a new one.
 */
package com.veldezo.shoumeng.sdk.game.floating;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldezo.shoumeng.sdk.game.SdkCore;

/**
 * The SDK's float window: a small view over the game's activity naming the signed-in account,
 * shown while it is visible, a player is signed in and the SDK has it enabled.
 */
public class FloatWindowManager {
    private static FloatWindowManager instance;
    private final TextView view;
    private Activity activity;
    /**
     * Starts true, so only setVisible(false) hides the window.
     */
    private boolean visible = true;

    private FloatWindowManager(Context context) {
        view = new TextView(context);
        view.setBackgroundColor(0xCC1565C0);
        view.setTextColor(Color.WHITE);
        view.setPadding(16, 8, 16, 8);
    }

    public static void init(Context context) {
        destroy();
        instance = new FloatWindowManager(context);
    }

    public static FloatWindowManager getInstance() {
        return instance;
    }

    public static void onResume(Activity activity) {
        if (instance != null) {
            // The activity stays recorded after onPause, so a later setVisible can re-add the view
            // to it.
            instance.activity = activity;
            instance.update();
        }
    }

    public static void onPause(Activity activity) {
        if (instance != null) {
            instance.remove();
        }
    }

    public static void destroy() {
        // Detaches the view from whatever parent it has; onPause ignores its argument, so null is
        // fine here.
        onPause(null);
        instance = null;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        update();
    }

    private void update() {
        // Removing first keeps the view from being attached twice, which addView would reject with
        // an exception.
        remove();
        SdkCore core = SdkCore.get();
        if (visible && activity != null && core != null && core.getUser() != null && core.isFloatWindowEnabled()) {
            view.setText(core.getUser().getAccount());
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void remove() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
