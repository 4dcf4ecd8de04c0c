package com.dorvafen.android.btoutiao.model;

import java.util.List;

/**
 * What the current user may reward in a coin (listUsableReward). The amounts stay text, as
 * typed and compared by the reward dialog; usableReward "0" means nothing left today.
 */
public class RewardResult {
    /**
     * Preset amounts offered in the list.
     */
    private List<String> itemList;
    private String amount;
    private String minReward;
    private String usableReward;

    public List<String> getItemList() {
        return itemList;
    }

    public String getAmount() {
        return amount;
    }

    public String getMinReward() {
        return minReward;
    }

    public String getUsableReward() {
        return usableReward;
    }
}
