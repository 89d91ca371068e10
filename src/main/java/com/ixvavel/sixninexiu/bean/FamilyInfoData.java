/*
 * Basic family info: id, name, description, notice and background, all strings and read-only via
 * getters; nested in FamilyDetailData.
 */
package com.ixvavel.sixninexiu.bean;

public class FamilyInfoData {
    private String fbackground;
    private String fdesc;
    private String fname;
    private String fnotic;
    private String id;

    public String getFbackground() {
        return fbackground;
    }

    public String getFdesc() {
        return fdesc;
    }

    public String getFname() {
        return fname;
    }

    public String getFnotic() {
        return fnotic;
    }

    public String getId() {
        return id;
    }
}
