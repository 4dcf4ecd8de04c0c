/*
 * One option of a multi-select list: its text value and whether it is chosen.
 */
package com.dorvafen.android.btoutiao.model;

/**
 * <p>
 *  多选框
 */
public class CaseBean {

    /**
     * Public, so code may bypass the setter. The chosen flag starts false.
     */
    public String caseValue;
    private boolean isChoose;

    public String getCaseValue() {
        return caseValue;
    }

    public void setCaseValue(String caseValue) {
        this.caseValue = caseValue;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

}
