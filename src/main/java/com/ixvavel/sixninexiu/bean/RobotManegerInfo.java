/*
 * Carries an int code and one DataBean that holds two string lists, hellList and talkList. Nothing
 * here writes them, so both stay null until the object is filled from outside.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;
import java.util.List;

public class RobotManegerInfo {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<String> hellList;
        private ArrayList<String> talkList;

        /**
         * Returns the list object itself, so a caller that edits it also changes the list this
         * bean holds.
         */
        public ArrayList<String> getHellList() {
            return hellList;
        }

        public ArrayList<String> getTalkList() {
            return talkList;
        }
    }
}
