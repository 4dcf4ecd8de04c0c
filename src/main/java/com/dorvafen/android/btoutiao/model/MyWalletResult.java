/*
 * Bundles a message string, a list of WalletListBean entries and an int certification level.
 */
package com.dorvafen.android.btoutiao.model;

import java.util.List;

public class MyWalletResult {
    /**
     * message and walletVOList are public, so they can be read or replaced without the accessors.
     * certificationLevel is reachable only through them and reads 0 if never set.
     */
    public String message;
    public List<WalletListBean> walletVOList;
    private int certificationLevel;//实名认证级别


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<WalletListBean> getWalletVOList() {
        return walletVOList;
    }

    public void setWalletVOList(List<WalletListBean> walletVOList) {
        this.walletVOList = walletVOList;
    }

    public int getCertificationLevel() {
        return certificationLevel;
    }

    public void setCertificationLevel(int certificationLevel) {
        this.certificationLevel = certificationLevel;
    }
}
