/*
 * Holds one coin's detail record as a mutable bean, with a private field per value plus a plain
 * getter and setter for each, and no checks, conversion or derived values. Every object field,
 * including each BigDecimal amount, stays null until set, and every int, long or boolean reads 0
 * or false, so callers must null-check amounts before arithmetic or formatting. The class
 * implements no interface and carries no mapping annotations, so any tool that fills it by field
 * name needs keys that match the field names exactly.
 */
package com.dorvafen.android.btoutiao.model;

import java.math.BigDecimal;

/**
 * Function:代币详情
 */
public class CoinDetailsDataResult {

    /**
     * id is a primitive int, so a missing value reads as 0 rather than null and cannot be told
     * apart from a real 0.
     */
    private int id;
    private String cnName;
    private String enName;
    private String logo;
    /**
     * Monetary and quantity values use BigDecimal, which keeps exact decimal digits. Compare them
     * with compareTo, since equals also compares scale and treats 1.0 and 1.00 as different.
     */
    private BigDecimal circulationValue;
    private BigDecimal circulationNum;
    private BigDecimal rmbPrice;
    private BigDecimal oneDayVolume;
    private BigDecimal oneDayTurnover;
    private BigDecimal oneDayRiseFall;
    private int rank;
    /**
     * The field is named isRemove but its accessors are isRemove() and setRemove(), so a mapper
     * working by field name sees isRemove while one working by bean property sees remove.
     */
    private boolean isRemove;
    /**
     * Both timestamps are plain longs with no unit or zone handled here, and 0 is also what an
     * unset value reads as.
     */
    private long createTime;
    private long updateTime;
    private String exchange;
    private String desc;
    private BigDecimal sumIssueNum;
    private String upexchange;
    private long issueTime;
    private String whitePaperUrl;
    private String officialWebsite;
    private BigDecimal icoPrice;
    private String coinType;
    private String fullEnName;
    /**
     * The four spare fields are typed Object, so callers must check the runtime type before
     * casting or a ClassCastException follows.
     */
    private Object spare2;
    private Object spare3;
    private Object spare4;
    private Object spare5;
    private BigDecimal circulationAmount;
    private String info;
    private String blockStation;
    /**
     * collect is a primitive boolean, and nothing in this class derives it from other fields.
     */
    private boolean collect;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public BigDecimal getCirculationValue() {
        return circulationValue;
    }

    public void setCirculationValue(BigDecimal circulationValue) {
        this.circulationValue = circulationValue;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public BigDecimal getSumIssueNum() {
        return sumIssueNum;
    }

    public void setSumIssueNum(BigDecimal sumIssueNum) {
        this.sumIssueNum = sumIssueNum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUpexchange() {
        return upexchange;
    }

    public void setUpexchange(String upexchange) {
        this.upexchange = upexchange;
    }

    public long getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(long issueTime) {
        this.issueTime = issueTime;
    }

    public String getWhitePaperUrl() {
        return whitePaperUrl;
    }

    public void setWhitePaperUrl(String whitePaperUrl) {
        this.whitePaperUrl = whitePaperUrl;
    }

    public String getOfficialWebsite() {
        return officialWebsite;
    }

    public void setOfficialWebsite(String officialWebsite) {
        this.officialWebsite = officialWebsite;
    }

    public BigDecimal getIcoPrice() {
        return icoPrice;
    }

    public void setIcoPrice(BigDecimal icoPrice) {
        this.icoPrice = icoPrice;
    }

    public String getBlockStation() {
        return blockStation;
    }

    public void setBlockStation(String blockStation) {
        this.blockStation = blockStation;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public String getFullEnName() {
        return fullEnName;
    }

    public void setFullEnName(String fullEnName) {
        this.fullEnName = fullEnName;
    }

    public Object getSpare2() {
        return spare2;
    }

    public void setSpare2(Object spare2) {
        this.spare2 = spare2;
    }

    public Object getSpare3() {
        return spare3;
    }

    public void setSpare3(Object spare3) {
        this.spare3 = spare3;
    }

    public Object getSpare4() {
        return spare4;
    }

    public void setSpare4(Object spare4) {
        this.spare4 = spare4;
    }

    public Object getSpare5() {
        return spare5;
    }

    public void setSpare5(Object spare5) {
        this.spare5 = spare5;
    }

    /**
     * getRmbPrice hands back the stored BigDecimal reference, and because BigDecimal is immutable,
     * callers cannot change this object's price through it.
     */
    public BigDecimal getRmbPrice() {
        return rmbPrice;
    }

    public void setRmbPrice(BigDecimal rmbPrice) {
        this.rmbPrice = rmbPrice;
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

    /**
     * circulationAmount is stored independently of circulationNum and circulationValue. None is
     * computed from another here, so a setter on one leaves the others as they were.
     */
    public BigDecimal getCirculationAmount() {
        return circulationAmount;
    }

    public void setCirculationAmount(BigDecimal circulationAmount) {
        this.circulationAmount = circulationAmount;
    }

    public BigDecimal getCirculationNum() {
        return circulationNum;
    }

    public void setCirculationNum(BigDecimal circulationNum) {
        this.circulationNum = circulationNum;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
