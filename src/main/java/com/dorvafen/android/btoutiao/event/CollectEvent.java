package com.dorvafen.android.btoutiao.event;

/**
 * Posted when the coin watch list changed: type 1 from the full market (refresh the watch
 * list), 2 from the watch list (refresh the full market), 0 when unset (refresh both).
 */
public class CollectEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
