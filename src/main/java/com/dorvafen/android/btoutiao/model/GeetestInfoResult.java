package com.dorvafen.android.btoutiao.model;

/**
 * Data of the Geetest API1 step (getGeetestInfo), handed to the captcha as its API1 JSON.
 */
public class GeetestInfoResult {
    private String challenge;
    private String gt;
    /**
     * Geetest's API1 success flag; LoginActivity passes it on as 1 or 0.
     */
    private boolean success;

    public String getChallenge() {
        return challenge;
    }

    public String getGt() {
        return gt;
    }

    public boolean isSuccess() {
        return success;
    }
}
