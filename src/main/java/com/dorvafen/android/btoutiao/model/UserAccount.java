/*
 * Holds the logged-in user's account settings: login name, phone with country code, grade and five
 * flags, as read from the server and cached. Every field is read-only except the payment-password
 * flag.
 */
package com.dorvafen.android.btoutiao.model;

/**
 * Account settings of the logged-in user (getUserAccount), cached in SP as "userAccount".
 */
public class UserAccount {
    private String account;
    private String countryCode;
    private String mobile;
    private int grade;
    private boolean creation;
    private boolean tokenUser;
    private boolean setLoginPass;
    private boolean setPayPass;
    private boolean weiChatBind;

    public String getAccount() {
        return account;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public int getGrade() {
        return grade;
    }

    public boolean isCreation() {
        return creation;
    }

    public boolean isTokenUser() {
        return tokenUser;
    }

    public boolean isSetLoginPass() {
        return setLoginPass;
    }

    public boolean isSetPayPass() {
        return setPayPass;
    }

    /**
     * This is the only setter. It lets the cached copy record a change to the payment-password
     * flag locally, while every other field keeps the value it was read with.
     */
    public void setSetPayPass(boolean setPayPass) {
        this.setPayPass = setPayPass;
    }

    public boolean isWeiChatBind() {
        return weiChatBind;
    }
}
