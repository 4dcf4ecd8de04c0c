// Stand-in for the BTW pay SDK (com.btw.btwpaysdk): payment through the BTW wallet app. Without
// the wallet nothing is ever paid: payV1 opens BtwPayActivity, which answers the caller's
// onActivityResult(requestCode, RESULT_OK, data) with state "FAIL" and a message.
package com.btw.btwpaysdk;

import android.app.Activity;
import android.content.Intent;

public class PayTask {

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** Hands the server-issued order string over for payment. */
    public void payV1(String orderInfo, int requestCode) {
        Intent intent = new Intent(mActivity, BtwPayActivity.class);
        intent.putExtra(BtwPayActivity.EXTRA_ORDER_INFO, orderInfo);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
