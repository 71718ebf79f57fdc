/*
 * Carries the signed-in player's id, account and token to OnSDKListener.onLogin; its public fields
 * are set directly or through setters with no checks.
 */
package com.veldezo.entity;

public class CallbackInfo {
    public String userId;
    public String userAccount;
    public String tokenInfo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setTokenInfo(String tokenInfo) {
        this.tokenInfo = tokenInfo;
    }
}
