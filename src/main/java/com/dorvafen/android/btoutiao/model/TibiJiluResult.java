package com.dorvafen.android.btoutiao.model;

/**
 * A withdrawal record (getTibiJilu). Amounts are kept as text.
 */
public class TibiJiluResult {
    private String enName;
    private String logoUrl;
    private long createTime;
    private String amount;
    /**
     * Amount received after the fee.
     */
    private String practicalIntoAccount;
    private String coinOutAddress;
    /**
     * 0 under review, 1 done, 2 refused (operatorRefuse gives the reason).
     */
    private int disposeStatus;
    private String operatorRefuse;

    public String getEnName() {
        return enName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getPracticalIntoAccount() {
        return practicalIntoAccount;
    }

    public String getCoinOutAddress() {
        return coinOutAddress;
    }

    public int getDisposeStatus() {
        return disposeStatus;
    }

    public String getOperatorRefuse() {
        return operatorRefuse;
    }
}
