package com.dorvafen.android.btoutiao.model;

/**
 * Envelope of every API answer: code 0 or 200 is success, anything else an error that
 * HttpCallBack maps to onError. data holds the payload and may be null on errors.
 */
public class HttpResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
