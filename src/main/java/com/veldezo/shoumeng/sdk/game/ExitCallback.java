/*
 * SdkCore.exit calls onExit on 退出 and onCancel on 取消.
 */
package com.veldezo.shoumeng.sdk.game;

public interface ExitCallback {
    void onExit();

    void onCancel();
}
