// Stand-in for the Geetest GT3 SDK (com.geetest.sdk): settings of one captcha flow, its listener
// and the API1 data (challenge, gt, new_captcha, success) from the app's server.
package com.geetest.sdk;

import org.json.JSONObject;

public class GT3ConfigBean {

    private int mPattern;
    private boolean mCanceledOnTouchOutside = true;
    private boolean mDebug;
    private String mLang;
    private int mTimeout;
    private int mWebviewTimeout;
    private GT3Listener mListener;
    private JSONObject mApi1Json;

    public void setPattern(int pattern) {
        mPattern = pattern;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    /** null: the system language. */
    public void setLang(String lang) {
        mLang = lang;
    }

    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    public void setWebviewTimeout(int webviewTimeout) {
        mWebviewTimeout = webviewTimeout;
    }

    public void setListener(GT3Listener listener) {
        mListener = listener;
    }

    public void setApi1Json(JSONObject api1Json) {
        mApi1Json = api1Json;
    }

    boolean isCanceledOnTouchOutside() {
        return mCanceledOnTouchOutside;
    }

    GT3Listener getListener() {
        return mListener;
    }

    JSONObject getApi1Json() {
        return mApi1Json;
    }
}
