package com.dorvafen.android.btoutiao.model;

/**
 * A daily task (dayTask).
 */
public class TaskResult {
    private String name;
    /**
     * Kind of task, 1 to 11; 2 and 9 are tasks the user waits for, the others have a
     * "go" button.
     */
    private int evenType;
    private int finishCount;
    private int totalCount;
    /**
     * Growth value earned.
     */
    private int exp;
    /**
     * Coin reward; null when the task pays no coin.
     */
    private String coinAmount;
    private String coinName;
    /**
     * Explanation text of the task page (read from the first task).
     */
    private String remark;

    public String getName() {
        return name;
    }

    public int getEvenType() {
        return evenType;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getExp() {
        return exp;
    }

    public String getCoinAmount() {
        return coinAmount;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getRemark() {
        return remark;
    }
}
