/*
 * Holds one coin's page data: name, id, a charge type, a logo URL, several amount and limit
 * values, and a message. Each has a plain getter and setter and no checks.
 */
package com.dorvafen.android.btoutiao.model;

public class TIbiPageResult {
    private String enName;
    private int coinId;
    /**
     * chargeType is an int with no named constants here, and it reads 0 when unset.
     */
    private int chargeType;
    private String logoUrl;
    /**
     * coinOutRate, chargeAmount, insufficientChargeAmount, everyMinOutNum and everyMaxOutNum are
     * Strings, so this class never parses or range-checks them. A caller comparing an amount with
     * the min and max must convert them first, and a null or non-numeric value fails at that step.
     */
    private String coinOutRate;
    private String chargeAmount;
    private String insufficientChargeAmount;
    private String everyMinOutNum;
    private String everyMaxOutNum;
    /**
     * message is independent of the amount fields and is null when not set.
     */
    private String message;

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public int getCoinId() {
        return coinId;
    }

    public void setCoinId(int coinId) {
        this.coinId = coinId;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getCoinOutRate() {
        return coinOutRate;
    }

    public void setCoinOutRate(String coinOutRate) {
        this.coinOutRate = coinOutRate;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public String getInsufficientChargeAmount() {
        return insufficientChargeAmount;
    }

    public void setInsufficientChargeAmount(String insufficientChargeAmount) {
        this.insufficientChargeAmount = insufficientChargeAmount;
    }

    public String getEveryMinOutNum() {
        return everyMinOutNum;
    }

    public void setEveryMinOutNum(String everyMinOutNum) {
        this.everyMinOutNum = everyMinOutNum;
    }

    public String getEveryMaxOutNum() {
        return everyMaxOutNum;
    }

    public void setEveryMaxOutNum(String everyMaxOutNum) {
        this.everyMaxOutNum = everyMaxOutNum;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
