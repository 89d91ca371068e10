/*
 * Holds a PKAnchorInfo list and one PKAnchorInfo, both written only through setters that store the
 * given references unchanged.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class PKRankBean {
    private List<PKAnchorInfo> equip;
    private PKAnchorInfo processbar;

    public void setEquip(List<PKAnchorInfo> equip) {
        this.equip = equip;
    }

    public void setProcessbar(PKAnchorInfo processbar) {
        this.processbar = processbar;
    }
}
