/*
 * Stores counts for pushTopic, elite and signIn, each beside a matching field ending in M, plus an
 * explain text and two pass flags. It computes nothing, so whether a count meets its M value is
 * decided elsewhere, or taken from thisPass as stored.
 */
package com.dorvafen.android.btoutiao.model;

import java.io.Serializable;

public class KaoHeResult implements Serializable {

    private int pushTopic;
    private int elite;
    private int signIn;
    private String explain;
    private int pushTopicM;
    private int eliteM;
    private int signInM;
    /**
     * thisPass is a primitive and reads false until set, so unlike previousPass it cannot signal
     * an absent value.
     */
    private boolean thisPass;
    /**
     * The field is boxed so an absent value stays null. Because the setter takes a primitive
     * boolean, the field can no longer be null once set, and a fresh object reads isPreviousPass()
     * as false.
     */
    private Boolean previousPass;

    public int getPushTopic() {
        return pushTopic;
    }

    public void setPushTopic(int pushTopic) {
        this.pushTopic = pushTopic;
    }

    public int getElite() {
        return elite;
    }

    public void setElite(int elite) {
        this.elite = elite;
    }

    public int getSignIn() {
        return signIn;
    }

    public void setSignIn(int signIn) {
        this.signIn = signIn;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getPushTopicM() {
        return pushTopicM;
    }

    public void setPushTopicM(int pushTopicM) {
        this.pushTopicM = pushTopicM;
    }

    public int getEliteM() {
        return eliteM;
    }

    public void setEliteM(int eliteM) {
        this.eliteM = eliteM;
    }

    public int getSignInM() {
        return signInM;
    }

    public void setSignInM(int signInM) {
        this.signInM = signInM;
    }

    public boolean isThisPass() {
        return thisPass;
    }

    public void setThisPass(boolean thisPass) {
        this.thisPass = thisPass;
    }

    // previousPass may be absent in the response, treat that as not passed
    public boolean isPreviousPass() {
        return previousPass != null && previousPass;
    }

    public void setPreviousPass(boolean previousPass) {
        this.previousPass = previousPass;
    }
}
