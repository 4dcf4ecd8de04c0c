/*
 * Describes one coin entry: id, short and full names, logo, amount, sort order and several status
 * flags, with plain accessors. It implements Serializable so instances can pass through Java
 * serialization, such as Android Intent extras.
 */
package com.dorvafen.android.btoutiao.model;

import java.io.Serializable;

public class WalletListBean implements Serializable {
    /**
     * Every field is a primitive, a String or a Boolean, all of which are serializable. A field of
     * a non-serializable type would make serialization fail.
     */
    private int coinId;
    private String enName;
    private String enFullName;
    private String logoUrl;
    /**
     * amount is a String, so no arithmetic happens here and callers must parse it themselves.
     */
    private String amount;
    private boolean useRemark;
    private boolean coinStatus;
    private int sort;
    /**
     * Unlike useRemark and coinStatus, openedCoinOut and ashingStatus are Boolean objects that can
     * be null. Their getters may return null, and unboxing that in a condition throws a
     * NullPointerException.
     */
    private Boolean openedCoinOut;
    private Boolean ashingStatus;


    public int getCoinId() {
        return coinId;
    }

    public void setCoinId(int coinId) {
        this.coinId = coinId;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getEnFullName() {
        return enFullName;
    }

    public void setEnFullName(String enFullName) {
        this.enFullName = enFullName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isUseRemark() {
        return useRemark;
    }

    public void setUseRemark(boolean useRemark) {
        this.useRemark = useRemark;
    }

    public boolean isCoinStatus() {
        return coinStatus;
    }

    public void setCoinStatus(boolean coinStatus) {
        this.coinStatus = coinStatus;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Boolean getOpenedCoinOut() {
        return openedCoinOut;
    }

    public void setOpenedCoinOut(Boolean openedCoinOut) {
        this.openedCoinOut = openedCoinOut;
    }

    public Boolean getAshingStatus() {
        return ashingStatus;
    }

    public void setAshingStatus(Boolean ashingStatus) {
        this.ashingStatus = ashingStatus;
    }
}
