/*
 * Carries an unread count as a public int, which stays zero until the setter or a direct write
 * changes it.
 */
package com.dorvafen.android.btoutiao.event;

//设置未读消息
public class SetNoReadMsgEvent {
    public int unReadCount;

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
