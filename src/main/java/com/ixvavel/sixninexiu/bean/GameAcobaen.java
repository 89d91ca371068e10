/*
 * Carries a code and a DataBean whose dazzle list holds AnchorInfo entries; both getData and
 * getDazzle may return null.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;
import java.util.List;

public class GameAcobaen {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<AnchorInfo> dazzle;

        public ArrayList<AnchorInfo> getDazzle() {
            return dazzle;
        }
    }
}
