/*
 * Carries a message's title, content and topicUrl plus nine MessageBean slots whose JSON keys are
 * numbers. Gson annotations bind those numeric keys to Java fields, and each field has a plain
 * getter and setter.
 */
package com.dorvafen.android.btoutiao.model;

import com.google.gson.annotations.SerializedName;

public class MessageResult {

    /**
     * These three fields carry no annotation, so Gson matches them to JSON keys by their exact
     * field names.
     */
    private String messageContent;
    private String messageTitle;
    private String topicUrl;
    @SerializedName("20")
    private MessageBean _$20;
    @SerializedName("21")
    private MessageBean _$21;
    @SerializedName("22")
    private MessageBean _$22;
    @SerializedName("23")
    private MessageBean _$23;
    @SerializedName("24")
    private MessageBean _$24;
    @SerializedName("30")
    private MessageBean _$30;
    @SerializedName("31")
    private MessageBean _$31;
    @SerializedName("32")
    private MessageBean _$32;
    @SerializedName("33")
    private MessageBean _$33;


    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }

    /**
     * The accessor names keep the underscore-and-dollar form of the fields, so callers use get_$20
     * and similar rather than a numeric key.
     */
    public MessageBean get_$20() {
        return _$20;
    }

    public void set_$20(MessageBean _$20) {
        this._$20 = _$20;
    }

    public MessageBean get_$21() {
        return _$21;
    }

    public void set_$21(MessageBean _$21) {
        this._$21 = _$21;
    }

    public MessageBean get_$22() {
        return _$22;
    }

    public void set_$22(MessageBean _$22) {
        this._$22 = _$22;
    }

    public MessageBean get_$23() {
        return _$23;
    }

    public void set_$23(MessageBean _$23) {
        this._$23 = _$23;
    }

    public MessageBean get_$24() {
        return _$24;
    }

    public void set_$24(MessageBean _$24) {
        this._$24 = _$24;
    }

    public MessageBean get_$30() {
        return _$30;
    }

    public void set_$30(MessageBean _$30) {
        this._$30 = _$30;
    }

    public MessageBean get_$31() {
        return _$31;
    }

    public void set_$31(MessageBean _$31) {
        this._$31 = _$31;
    }

    public MessageBean get_$32() {
        return _$32;
    }

    public void set_$32(MessageBean _$32) {
        this._$32 = _$32;
    }

    public MessageBean get_$33() {
        return _$33;
    }

    public void set_$33(MessageBean _$33) {
        this._$33 = _$33;
    }
}
