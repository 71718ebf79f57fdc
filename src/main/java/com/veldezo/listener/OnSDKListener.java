package com.veldezo.listener;

import com.veldezo.entity.CallbackInfo;

/** What the SDK tells the game; a code of 0 is success. */
public interface OnSDKListener {
    void onInit(int stateCode);

    void onLogin(CallbackInfo callbackInfo, int flag);

    void onLogout(int stateCode);

    void onPay(int stateCode);
}
