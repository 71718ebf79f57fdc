/*
 * SdkCore.login ends each button press with exactly one of these calls.
 */
package com.veldezo.shoumeng.sdk.game;

import com.veldezo.shoumeng.sdk.game.model.UserInfo;

public interface LoginCallback {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginCancelled();

    void onLoginFailed();
}
