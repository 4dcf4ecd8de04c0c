/*
 * Wraps a single list of CoinResult.
 */
package com.dorvafen.android.btoutiao.model;

import java.util.List;

/**
 * <p>
 *  BTW 支持 币种  结果
 */
public class BtwSupportCoinResult {
    /**
     * Package-private, so classes in this package can read it without the getter.
     */
    List<CoinResult> walletVOList;

    public List<CoinResult> getWalletVOList() {
        return walletVOList;
    }

    public void setWalletVOList(List<CoinResult> walletVOList) {
        this.walletVOList = walletVOList;
    }
}
