/*
 * Source contract with a request that checks medal eligibility and one that submits a medal name
 * and picture.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public interface MedalSource {

    void canRequestMedal(HttpCallBack httpCallBack);

    void requestMedal(HttpCallBack httpCallBack, String medalName, String medalPic, String userId);
}
