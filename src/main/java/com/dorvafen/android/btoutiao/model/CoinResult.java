/*
 * Carries one coin row as a Gson-mapped, Serializable bean of prices, volumes and boolean flags,
 * each read and written through a plain getter and setter. The only mapping rule is on id, which
 * Gson fills from either an id or a coinId key, so payloads naming the coin either way land in the
 * same field. Every field takes Java's default until a setter or the mapper fills it.
 */
package com.dorvafen.android.btoutiao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class CoinResult implements Serializable{

    /**
     * Gson writes this field back out under id only, and coinId is accepted on input alone.
     */
    @SerializedName(value = "id", alternate = {"coinId"})
    private int id;
    private String enName;
    private String cnName;
    private String logo;
    private BigDecimal rmbPrice;
    private BigDecimal circulationNum;
    private BigDecimal oneDayVolume;
    private BigDecimal oneDayTurnover;
    private BigDecimal oneDayRiseFall;
    private BigDecimal amount;
    /**
     * ideaId is typed Object, so its runtime type depends on what was stored and callers must
     * check it before casting.
     */
    private Object ideaId;
    private String coinType;
    private int rank;
    private boolean collect;
    /**
     * The explicit false matches the default for a boolean, so a new object starts unchecked
     * either way.
     */
    private boolean checked = false;
    private boolean hasExist;
    /**
     * ashingStatus is a boxed Boolean, so it stays null when the key is absent, and
     * getAshingStatus passes that null through. Unboxing it in an if or a boolean assignment then
     * throws NullPointerException.
     */
    private Boolean ashingStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public BigDecimal getRmbPrice() {
        return rmbPrice;
    }

    public void setRmbPrice(BigDecimal rmbPrice) {
        this.rmbPrice = rmbPrice;
    }

    public BigDecimal getCirculationNum() {
        return circulationNum;
    }

    public void setCirculationNum(BigDecimal circulationNum) {
        this.circulationNum = circulationNum;
    }

    public BigDecimal getOneDayVolume() {
        return oneDayVolume;
    }

    public void setOneDayVolume(BigDecimal oneDayVolume) {
        this.oneDayVolume = oneDayVolume;
    }

    public BigDecimal getOneDayTurnover() {
        return oneDayTurnover;
    }

    public void setOneDayTurnover(BigDecimal oneDayTurnover) {
        this.oneDayTurnover = oneDayTurnover;
    }

    public BigDecimal getOneDayRiseFall() {
        return oneDayRiseFall;
    }

    public void setOneDayRiseFall(BigDecimal oneDayRiseFall) {
        this.oneDayRiseFall = oneDayRiseFall;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Object getIdeaId() {
        return ideaId;
    }

    public void setIdeaId(Object ideaId) {
        this.ideaId = ideaId;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isHasExist() {
        return hasExist;
    }

    public void setHasExist(boolean hasExist) {
        this.hasExist = hasExist;
    }

    public Boolean getAshingStatus() {
        return ashingStatus;
    }

    public void setAshingStatus(Boolean ashingStatus) {
        this.ashingStatus = ashingStatus;
    }
}
