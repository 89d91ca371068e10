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
    }
}
