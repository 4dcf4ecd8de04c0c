package com.dorvafen.android.btoutiao.model;

public class LoginResult {
    /**
     * Sent back in the Authorization header of later calls.
     */
    private String token;

    public String getToken() {
        return token;
    }
}
