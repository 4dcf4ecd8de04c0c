// Stand-in for Umeng share (com.umeng.socialize): the activity WeChat calls back into
// (wxapi.WXEntryActivity extends it). Without the WeChat SDK there is nothing to handle: it
// closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
