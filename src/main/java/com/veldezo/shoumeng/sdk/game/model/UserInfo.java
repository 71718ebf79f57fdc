/*
 * Immutable except for phone: id, account and token are fixed at login, while BindPhoneDialog
 * updates phone after a successful bindphone request.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** The signed-in player, as the account service answered at login. */
public class UserInfo {
    /**
     * 0 when the login answer lacked userId, because SdkCore reads it with optLong.
     */
    private final long userId;
    private final String account;
    private final String token;
    private String phone;

    public UserInfo(long userId, String account, String token, String phone) {
        this.userId = userId;
        this.account = account;
        this.token = token;
        this.phone = phone;
    }

    public long getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
