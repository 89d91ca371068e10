/*
 * Holds a long id, an mvpuid string that alone can be replaced through setMvpuid, and a list of
 * PKAnchorResult returned by reference.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class PKResult {
    private long failPunishId;
    private String mvpuid;
    private List<PKAnchorResult> pkresult;

    public long getFailPunishId() {
        return failPunishId;
    }

    public String getMvpuid() {
        return mvpuid;
    }

    public void setMvpuid(String mvpuid) {
        this.mvpuid = mvpuid;
    }

    public List<PKAnchorResult> getPkresult() {
        return pkresult;
    }
}
