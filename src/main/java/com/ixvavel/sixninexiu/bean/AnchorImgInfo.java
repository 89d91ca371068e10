/*
 * Nests a list of picture strings inside DataBean; either getter returns null if its field was
 * never set.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;

/** An anchor's pictures. */
public class AnchorImgInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<String> pics;

        public ArrayList<String> getPics() {
            return pics;
        }
    }
}
