// Stand-in for the BTW pay SDK (com.btw.btwpaysdk): the screen that would pay an order in the BTW
// wallet. It always answers unpaid (RESULT_OK with String extras state "FAIL" and message) and
// closes. Needs a manifest entry: <activity android:name="com.btw.btwpaysdk.BtwPayActivity" />.
package com.btw.btwpaysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BtwPayActivity extends Activity {

    static final String EXTRA_ORDER_INFO = "orderInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("state", "FAIL");
        result.putExtra("message", "未安装BTW钱包，支付未完成");
        setResult(RESULT_OK, result);
        finish();
    }
}
