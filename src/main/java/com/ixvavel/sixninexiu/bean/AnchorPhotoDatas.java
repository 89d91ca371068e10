/*
 * An int code plus a DataBean holding a list of AnchorPhotoInfo items, both reached only through
 * getters.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

/** An anchor's photos. */
public class AnchorPhotoDatas {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * getList returns null when the list was never set.
     */
    public static class DataBean {
        private List<AnchorPhotoInfo> list;

        public List<AnchorPhotoInfo> getList() {
            return list;
        }
    }
}
