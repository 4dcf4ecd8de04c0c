package com.dorvafen.android.btoutiao.event;

import com.dorvafen.android.btoutiao.model.UserAccount;

/**
 * Posted after the pay password was set, with the account that now has one.
 */
public class PayPwdEvent {
    private UserAccount userAccount;

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }
}
