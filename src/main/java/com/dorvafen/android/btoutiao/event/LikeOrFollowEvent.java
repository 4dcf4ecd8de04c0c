/*
 * Carries an int type. goViewPoint (1) and goCommunity (2) are per-instance fields, not static
 * constants, holding values that type can be compared with.
 */
package com.dorvafen.android.btoutiao.event;

// 关注或点赞
public class LikeOrFollowEvent {
    public int type;
    public int goViewPoint = 1;
    public int goCommunity = 2;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
