package com.veldezo.shoumeng.sdk.game;

public interface PayCallback {
    void onPaySuccess();

    /** The player cancelled, or the payment failed. */
    void onPayCancelled();
}
