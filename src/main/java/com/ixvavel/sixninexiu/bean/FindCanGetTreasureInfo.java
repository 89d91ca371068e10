/*
 * Carries a code and a list of TreasuresBean entries. Each entry exposes its name, preview url, id
 * and type through getters only. itemType alone has a setter, so callers can tag an entry after it
 * is built without touching its other fields.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FindCanGetTreasureInfo {
    private List<FindCanGetTreasureInfo.TreasuresBean> data;
    private int code;

    public List<FindCanGetTreasureInfo.TreasuresBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class TreasuresBean {
        private String name;
        private String previewUrl;
        private int id;
        private int type;
        /** Kind of grid cell the treasure is shown in (0 for a received treasure). */
        private int itemType;

        public String getName() {
            return name;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getItemType() {
            return itemType;
        }

        /**
         * This is the only mutator in the entry; an entry whose itemType is never set reads 0.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
