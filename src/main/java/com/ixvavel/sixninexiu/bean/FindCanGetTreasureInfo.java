package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FindCanGetTreasureInfo {
    private List<Object> data;
    private int code;

    public List<Object> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class TreasuresBean {
        private String name;
        private String previewUrl;
        private String id;
        private int type;

        public String getName() {
            return name;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }
}
