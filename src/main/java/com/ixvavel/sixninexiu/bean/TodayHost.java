/*
 * Mutable group of two featured anchors, left and right, plus an ArrayList of further anchors,
 * each with a getter and setter.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TodayHost implements Serializable {
    private AnchorInfo anchorInfoLeft;
    private AnchorInfo anchorInfoRight;
    /**
     * Java serialization of this object also serializes every AnchorInfo held here, so AnchorInfo
     * must be Serializable too, or writeObject throws NotSerializableException.
     */
    private ArrayList<AnchorInfo> todayHostList;

    public AnchorInfo getAnchorInfoLeft() {
        return anchorInfoLeft;
    }

    public void setAnchorInfoLeft(AnchorInfo anchorInfoLeft) {
        this.anchorInfoLeft = anchorInfoLeft;
    }

    public AnchorInfo getAnchorInfoRight() {
        return anchorInfoRight;
    }

    public void setAnchorInfoRight(AnchorInfo anchorInfoRight) {
        this.anchorInfoRight = anchorInfoRight;
    }

    public ArrayList<AnchorInfo> getTodayHostList() {
        return todayHostList;
    }

    public void setTodayHostList(ArrayList<AnchorInfo> todayHostList) {
        this.todayHostList = todayHostList;
    }
}
