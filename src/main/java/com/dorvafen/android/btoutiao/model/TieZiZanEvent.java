/*
 * Wraps one boolean that is set when constructed and can be changed later through setZan.
 */
package com.dorvafen.android.btoutiao.model;

public class TieZiZanEvent {

    private boolean zan;

    public TieZiZanEvent(boolean zan) {
        this.zan = zan;
    }

    public boolean isZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }
}
