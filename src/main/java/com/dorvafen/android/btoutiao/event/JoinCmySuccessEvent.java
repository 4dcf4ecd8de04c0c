/*
 * Holds an int isJoin that defaults to 0. The field is public, so a direct write and the setter
 * change the same value.
 */
package com.dorvafen.android.btoutiao.event;

//加入社区成功后的执行刷新操作
public class JoinCmySuccessEvent {
    public int isJoin;

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }
}
