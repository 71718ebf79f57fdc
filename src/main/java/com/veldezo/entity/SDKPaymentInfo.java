/*
 * Carries one purchase request into sdkPay: the game's order id, the gold's name, the amount and
 * its gold rate, whether the amount is fixed, product and role data, and an extra string.
 * productName, roleId and roleName have setters but no getters, so nothing outside this class can
 * read them back.
 */
package com.veldezo.entity;

public class SDKPaymentInfo {
    private String cpOrderId;
    private String gameGold;
    /**
     * Stored as given, with no range check, so zero or negative amounts pass straight through.
     */
    private int money;
    private int rate;
    /** 1: a fixed amount, 0: the player may change it */
    private int payType;
    private String productName;
    private String roleId;
    private String roleName;
    private String extStr;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getGameGold() {
        return gameGold;
    }

    public void setGameGold(String gameGold) {
        this.gameGold = gameGold;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getExtStr() {
        return extStr;
    }

    public void setExtStr(String extStr) {
        this.extStr = extStr;
    }
}
