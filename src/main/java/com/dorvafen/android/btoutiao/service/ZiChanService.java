/*
 * Asset service that covers phone checking, the supported coin list, coin transfer, fetching an
 * app address and recharge, each delegated to one shared ZiChanSourceImpl. Every request method
 * wraps its own anonymous HttpCallBack that forwards results to a listener kept in a public field
 * and read when the hook fires. A null listener silently drops the event. Only the transfer and
 * recharge listeners extend ServiceCallback and get loading and complete calls. Only checkPhone
 * forwards errors; the other adapters pass on success alone, so a caller waiting on them gets
 * nothing when a request fails.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.model.BtwSupportCoinResult;
import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.btoutiao.source.impl.ZiChanSourceImpl;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public class ZiChanService {
    /**
     * Built in the constructor; every request method of this instance uses this same source.
     */
    private ZiChanSourceImpl ziChanSourceImpl;


    public ZiChanService() {
        ziChanSourceImpl = new ZiChanSourceImpl();
    }


    public OnCheckMobileCallback onCheckMobileCallback;
    public interface OnCheckMobileCallback {
        /**
         * Success carries only the message text; any payload in the response is discarded by the
         * adapter.
         */
        void onCheckMobileSuccess(String msg);
        void onError(String msg, int errorCode);
    }

    public void setOnCheckMobileCallback(OnCheckMobileCallback onCheckMobileCallback) {
        this.onCheckMobileCallback = onCheckMobileCallback;
    }

    /**
     * 校验手机号
     */
    public void checkPhone(String countryCode, String mobile) {
        // Raw HttpCallBack, so the success data arrives as Object and is ignored.
        HttpCallBack callBack = new HttpCallBack() {

            @Override
            protected void onSuccess(String msg, Object data) {
                if (onCheckMobileCallback != null) {
                    onCheckMobileCallback.onCheckMobileSuccess(msg);
                }
            }

            @Override
            protected void oncomplete() {

            }

            @Override
            protected void onError(int errorCode, String msg, boolean isNeedLogin) {
                if (onCheckMobileCallback != null) {
                    onCheckMobileCallback.onError(msg, errorCode);
                }
            }
        };

        // The callback comes first, then countryCode and mobile, forwarded unchanged.
        ziChanSourceImpl.checkPhone(callBack, countryCode, mobile);
    }



    public OnListBtwCoinCallback onListBtwCoinCallback;
    public interface OnListBtwCoinCallback {
        /**
         * Receives only the parsed data; the server message is not passed on.
         */
        void onListBtwCoinSuccess(BtwSupportCoinResult btwSupportCoinResult);
    }

    public void setOnListBtwCoinCallback(OnListBtwCoinCallback onListBtwCoinCallback) {
        this.onListBtwCoinCallback = onListBtwCoinCallback;
    }

    /**
     * 查看支持的币种列表
     */
    public void getListBtwCoin() {
        HttpCallBack<BtwSupportCoinResult> callBack = new HttpCallBack<BtwSupportCoinResult>() {

            @Override
            protected void onSuccess(String msg, BtwSupportCoinResult data) {
                if (onListBtwCoinCallback != null) {
                    onListBtwCoinCallback.onListBtwCoinSuccess(data);
                }
            }

            @Override
            protected void oncomplete() {

            }
        };
        ziChanSourceImpl.listBtwCoin(callBack);
    }





    public OnTranserCoinCallback onTranserCoinCallback;
    /**
     * Extends ServiceCallback so the caller can show progress while the transfer runs.
     */
    public interface OnTranserCoinCallback extends ServiceCallback {
        void onTranserCoinSuccess(String data);
    }

    public void setOnTranserCoinCallback(OnTranserCoinCallback onTranserCoinCallback) {
        this.onTranserCoinCallback = onTranserCoinCallback;
    }

    /**
     * 转币
     */
    public void transerCoin(String userId, String coinId,
                            String payType, String coins, String payPass,
                            String countryCode, String account) {
        // Overrides onStart, onSuccess and oncomplete only; no failure hook reaches
        // onTranserCoinCallback from this adapter.
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onTranserCoinCallback != null) {
                    onTranserCoinCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onTranserCoinCallback != null) {
                    onTranserCoinCallback.onTranserCoinSuccess(data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onTranserCoinCallback != null) {
                    onTranserCoinCallback.complete();
                }
            }
        };
        // All seven strings, payPass included, go to the source unchanged and in the order they
        // were received.
        ziChanSourceImpl.transerCoin(callBack, userId, coinId, payType, coins, payPass,
                countryCode, account);
    }


    //===========充值=================
    public OnGetBtwAppUrlCallback onGetBtwAppUrlCallback;
    /**
     * Separate from OnRechargeCallback, so the address request and the recharge itself can report
     * to different listeners.
     */
    public interface OnGetBtwAppUrlCallback {
        void onGetBtwAppUrlSuccess(String data);
    }

    public void setOnGetBtwAppUrlCallback(OnGetBtwAppUrlCallback onGetBtwAppUrlCallback) {
        this.onGetBtwAppUrlCallback = onGetBtwAppUrlCallback;
    }

    /**
     * 获取App地址
     */
    public void getBtwAppUrl() {
        // The success data is the address string itself, handed over without the message.
        HttpCallBack<String> callBack = new HttpCallBack<String>() {

            @Override
            protected void onSuccess(String msg, String data) {
                if (onGetBtwAppUrlCallback != null) {
                    onGetBtwAppUrlCallback.onGetBtwAppUrlSuccess(data);
                }
            }

            @Override
            protected void oncomplete() {

            }
        };
        ziChanSourceImpl.getBtwAppUrl(callBack);
    }






    public OnRechargeCallback onRechargeCallback;
    /**
     * Extends ServiceCallback so recharge gets loading and complete alongside the success result.
     */
    public interface OnRechargeCallback extends ServiceCallback {
        void onRechargeSuccess(String data);
    }

    public void setOnRechargeCallback(OnRechargeCallback onRechargeCallback) {
        this.onRechargeCallback = onRechargeCallback;
    }

    /**
     * 充值
     */
    public void recharge(String userId, String coinId,
                            String payType, String coins) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if (onRechargeCallback != null) {
                    onRechargeCallback.loading();
                }
            }

            @Override
            protected void onSuccess(String msg, String data) {
                if (onRechargeCallback != null) {
                    onRechargeCallback.onRechargeSuccess(data);
                }
            }

            @Override
            protected void oncomplete() {
                if (onRechargeCallback != null) {
                    onRechargeCallback.complete();
                }
            }
        };
        // The four recharge strings are forwarded unchanged to rechargeByBtw, after the callback.
        ziChanSourceImpl.rechargeByBtw(callBack, userId, coinId, payType, coins);
    }

}
