/*
 * State for a family audit dialog: three int flags (dotStatus, fontStatus, isClick) and a setGrade
 * string, each with a getter and setter, so the dialog can read and update it in place.
 */
package com.ixvavel.sixninexiu.bean;

public class FamilyAuditDialogBean {
    private int dotStatus;
    private int fontStatus;
    private int isClick;
    /**
     * The field itself is named setGrade, so its accessors are getSetGrade and setSetGrade.
     */
    private String setGrade;

    public int getDotStatus() {
        return dotStatus;
    }

    public void setDotStatus(int dotStatus) {
        this.dotStatus = dotStatus;
    }

    public int getFontStatus() {
        return fontStatus;
    }

    public void setFontStatus(int fontStatus) {
        this.fontStatus = fontStatus;
    }

    public int getIsClick() {
        return isClick;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public String getSetGrade() {
        return setGrade;
    }

    public void setSetGrade(String setGrade) {
        this.setGrade = setGrade;
    }
}
