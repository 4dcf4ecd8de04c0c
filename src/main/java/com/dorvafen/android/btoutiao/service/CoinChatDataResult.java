/*
 * Holds four chart series, each a list of inner lists of BigDecimal values, as the result type
 * that FindService.coinChart hands to OnCoinChartCallback. The accessors store and return the
 * given list references directly, with no copying or validation, so callers share and can mutate
 * the same lists.
 */
package com.dorvafen.android.btoutiao.service;

import java.math.BigDecimal;
import java.util.List;

public class CoinChatDataResult {

    private List<List<BigDecimal>> price_usd;
    private List<List<BigDecimal>> vol_usd;
    private List<List<BigDecimal>> market_cap;
    private List<List<BigDecimal>> price_btc;

    public List<List<BigDecimal>> getPrice_usd() {
        return price_usd;
    }

    public void setPrice_usd(List<List<BigDecimal>> price_usd) {
        this.price_usd = price_usd;
    }

    public List<List<BigDecimal>> getVol_usd() {
        return vol_usd;
    }

    public void setVol_usd(List<List<BigDecimal>> vol_usd) {
        this.vol_usd = vol_usd;
    }

    public List<List<BigDecimal>> getMarket_cap() {
        return market_cap;
    }

    public void setMarket_cap(List<List<BigDecimal>> market_cap) {
        this.market_cap = market_cap;
    }

    public List<List<BigDecimal>> getPrice_btc() {
        return price_btc;
    }

    public void setPrice_btc(List<List<BigDecimal>> price_btc) {
        this.price_btc = price_btc;
    }
}
