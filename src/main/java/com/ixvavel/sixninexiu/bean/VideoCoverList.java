package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class VideoCoverList {
    private Data data;
    private String message;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class Data {
        private List<CoverList> list;
        /** Uploads allowed per month. */
        private String uploadCount;
        /** Upload size limit handed to the editor. */
        private float uploadFileSize;
        /** Uploads left; 0 or less refuses a new upload. */
        private int iscanUpload;

        public List<CoverList> getList() {
            return list;
        }

        public String getUploadCount() {
            return uploadCount;
        }

        public float getUploadFileSize() {
            return uploadFileSize;
        }

        public int getIscanUpload() {
            return iscanUpload;
        }
    }
}
