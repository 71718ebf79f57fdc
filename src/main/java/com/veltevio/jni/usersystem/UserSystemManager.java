package com.veltevio.jni.usersystem;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the channel's user system; its static methods are where the native game calls in. They
 * run on the activity's UI thread, as the SDK's dialogs need.
 */
public class UserSystemManager implements UserSystemConfig {
    private static UserSystemManager sInstance;
    private UserSystemBase mUserSystem;

    public static UserSystemManager sharedInstance() {
        if (sInstance == null) {
            sInstance = new UserSystemManager();
        }
        return sInstance;
    }

    public void load(Activity activity, UserSystemType type, boolean debug) throws JSONException {
        mUserSystem = UserSystemFactory.shareInstance().createByType(type);
        mUserSystem.mActivity = activity;
        JSONObject info = new JSONObject();
        info.put(KEY_DEBUG_MODE, debug);
        mUserSystem.initSDK(info.toString());
    }

    private static void runOnUiThread(Runnable job) {
        sharedInstance().mUserSystem.mActivity.runOnUiThread(job);
    }

    public static void login() {
        runOnUiThread(() -> sharedInstance().mUserSystem.login());
    }

    public static void logout() {
        runOnUiThread(() -> sharedInstance().mUserSystem.logout());
    }

    /** @param productJson iteminfo (orderid, amount, productname) and roleinfo (roleid, rolename, serverid) */
    public static void purchase(String productJson) throws JSONException {
        final ProductInfo productInfo = new ProductInfo(new JSONObject(productJson));
        runOnUiThread(() -> sharedInstance().mUserSystem.purchase(productInfo, UserSystemPayType.kPayTypeDefault));
    }
}
