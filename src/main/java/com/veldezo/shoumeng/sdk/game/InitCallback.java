/*
 * SdkCore.init reports through this, calling onSuccess before it returns.
 */
package com.veldezo.shoumeng.sdk.game;

public interface InitCallback {
    void onSuccess();

    void onFailure(int currentState, String msg);
}
