// Stand-in for the Geetest GT3 SDK (com.geetest.sdk): callbacks of a captcha flow.
package com.geetest.sdk;

public abstract class GT3Listener {

    /** The captcha was passed: JSON with geetest_challenge, geetest_validate, geetest_seccode. */
    public abstract void onDialogResult(String result);

    public abstract void onStatistics(String result);

    /** The captcha was closed before it was passed. */
    public abstract void onClosed(int num);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    /** The flow started: the app now fetches the API1 data and hands it over with setApi1Json. */
    public abstract void onButtonClick();

    public abstract void onDialogReady(String duration);

    /** The API1 data handed over, as JSON. */
    public abstract void onApi1Result(String result);

    public abstract void onApi2Result(String result);
}
