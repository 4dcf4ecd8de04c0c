/*
 * Plain holder for the app's about data: WeChat service contact, website, phone, feedback email
 * and agreement link, each a String with a getter and setter.
 */
package com.dorvafen.android.btoutiao.model;

/**
 * <p>
 *  关于APP 结构
 */
public class AppAboutResult {
    private String wxCustomer;//微信 客服 可以 添加
    private String officialWebsite;//官方网址
    private String contactPhone;//联系电话
    private String feedbackEmail;//反馈邮箱
    private String protocolUrl;//用户协议

    /**
     * The accessors only read or write the field, with no checks or defaults, so a field that is
     * never set stays null.
     */
    public String getWxCustomer() {
        return wxCustomer;
    }

    public void setWxCustomer(String wxCustomer) {
        this.wxCustomer = wxCustomer;
    }

    public String getOfficialWebsite() {
        return officialWebsite;
    }

    public void setOfficialWebsite(String officialWebsite) {
        this.officialWebsite = officialWebsite;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getFeedbackEmail() {
        return feedbackEmail;
    }

    public void setFeedbackEmail(String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }
}
