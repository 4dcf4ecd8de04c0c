/*
 * Declares five calls that return nothing and report through the HttpCallBack passed first;
 * amounts, passwords and codes are Strings, and transerCoin alone takes an email, an authCode and
 * a codeType.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public interface ZiChanSource {
    void listBtwCoin(HttpCallBack httpCallBack);

    void rechargeByBtw(HttpCallBack httpCallBack, String id, String amount, String password, String uid);

    void getBtwAppUrl(HttpCallBack httpCallBack);

    void transerCoin(HttpCallBack httpCallBack, String coinId, String amount, String address,
                     String payPwd, String email, String authCode, String codeType);

    void checkPhone(HttpCallBack httpCallBack, String smsCode, String codeType);
}
