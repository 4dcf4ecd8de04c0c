/*
 * Carries a single attention flag, which stays false until setAttention is called.
 */
package com.dorvafen.android.btoutiao.event;

public class CancelOrFollowUserEvent {
    private boolean attention;

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
