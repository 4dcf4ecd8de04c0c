/*
 * Carries one string, moreValue, which is null until set. The public field and the accessors read
 * the same value.
 */
package com.dorvafen.android.btoutiao.event;

public class MoreOperationEvent {
    public String moreValue;

    public String getMoreValue() {
        return moreValue;
    }

    public void setMoreValue(String moreValue) {
        this.moreValue = moreValue;
    }
}
