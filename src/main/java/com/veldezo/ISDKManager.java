/*
 * Declares what the game calls on the SDK: init with an SDKInitInfo, forward activity resume and
 * pause, log in and out, pay, report the role, toggle the float window, and tear down.
 */
package com.veldezo;

import android.app.Activity;

import com.veldezo.entity.GameRoleInfo;
import com.veldezo.entity.SDKInitInfo;
import com.veldezo.entity.SDKLoginInfo;
import com.veldezo.entity.SDKPaymentInfo;

public interface ISDKManager {
    void sdkInit(SDKInitInfo sdkInitInfo);

    void onSdkResume(Activity activity);

    void onSdkPause(Activity activity);

    void sdkLogin(SDKLoginInfo sdkLoginInfo);

    void sdkLogout();

    void sdkPay(SDKPaymentInfo sdkPaymentInfo);

    void sdkRoleInfo(GameRoleInfo gameRoleInfo);

    void sdkFloat(boolean showFloat);

    void sdkDestroy();
}
