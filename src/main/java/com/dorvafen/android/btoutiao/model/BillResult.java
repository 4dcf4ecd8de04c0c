package com.dorvafen.android.btoutiao.model;

import java.math.BigDecimal;

/**
 * One row of the wallet statement (bills).
 */
public class BillResult {
    private String billExplain;
    private long createTime;
    /**
     * Signed change of the balance; negative for money out.
     */
    private BigDecimal availableVariation;
    private String enName;

    public String getBillExplain() {
        return billExplain;
    }

    public long getCreateTime() {
        return createTime;
    }

    public BigDecimal getAvailableVariation() {
        return availableVariation;
    }

    public String getEnName() {
        return enName;
    }
}
