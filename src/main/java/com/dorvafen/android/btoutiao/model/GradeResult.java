/*
 * Bundles the current integral and grade with a nextLastIntegral figure and the list of GradeBean
 * definitions. It only stores these values, so any comparison between them is computed by the
 * caller.
 */
package com.dorvafen.android.btoutiao.model;

import java.util.List;

public class GradeResult {

    private int currentIntegral;
    private int nextLastIntegral;
    private int currentGrade;
    /**
     * gradeDefineInfo stays null until set, and its getter returns the stored list itself.
     */
    private List<GradeBean> gradeDefineInfo;

    public int getCurrentIntegral() {
        return currentIntegral;
    }

    public void setCurrentIntegral(int currentIntegral) {
        this.currentIntegral = currentIntegral;
    }

    public int getNextLastIntegral() {
        return nextLastIntegral;
    }

    public void setNextLastIntegral(int nextLastIntegral) {
        this.nextLastIntegral = nextLastIntegral;
    }

    public int getCurrentGrade() {
        return currentGrade;
    }

    public void setCurrentGrade(int currentGrade) {
        this.currentGrade = currentGrade;
    }

    public List<GradeBean> getGradeDefineInfo() {
        return gradeDefineInfo;
    }

    public void setGradeDefineInfo(List<GradeBean> gradeDefineInfo) {
        this.gradeDefineInfo = gradeDefineInfo;
    }
}
