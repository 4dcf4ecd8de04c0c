/*
 * Carries a private boolean isJoin, false by default, exposed through isJoin() and setJoin().
 */
package com.dorvafen.android.btoutiao.event;

//加入或退出社区成功后的执行刷新操作
public class RefreshClassifyEvent {
    private boolean isJoin;

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }
}
