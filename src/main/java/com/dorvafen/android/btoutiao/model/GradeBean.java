package com.dorvafen.android.btoutiao.model;

/**
 * One grade of GradeResult.gradeDefineInfo.
 */
public class GradeBean {
    /**
     * The grade number as text, e.g. "3"; LevelAdapter parses it with Integer.valueOf.
     */
    private String gradeKey;
    /**
     * Growth value needed to reach the grade.
     */
    private int minValue;

    public String getGradeKey() {
        return gradeKey;
    }

    public int getMinValue() {
        return minValue;
    }
}
