/*
 * Holds a stage message and succTeam; succTeam alone can be overwritten after the bean is filled.
 */
package com.ixvavel.sixninexiu.bean;

public class MBLive3V3StageBean {
    private String message;
    private String succTeam;

    public String getMessage() {
        return message;
    }

    public String getSuccTeam() {
        return succTeam;
    }

    public void setSuccTeam(String succTeam) {
        this.succTeam = succTeam;
    }
}
