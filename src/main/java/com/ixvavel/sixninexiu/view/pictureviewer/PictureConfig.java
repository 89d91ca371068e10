/*
 * Builder collects the options with their defaults: an empty list, position 0, the counter shown,
 * no download and placeholder 0. build() copies them into final package-private fields. The viewer
 * reads those fields directly after the config travels through an Intent as a Serializable.
 */
package com.ixvavel.sixninexiu.view.pictureviewer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the picture viewer shows: the image URLs, the first position, whether a "n/total" counter
 * shows, whether images may be saved (and to which folder), and the placeholder drawable.
 */
public class PictureConfig implements Serializable {
    final ArrayList<String> listData;
    final int position;
    final String downloadPath;
    final boolean isShowNumber;
    final boolean needDownload;
    final int placeHolder;

    /**
     * The builder's list is taken as it is, because setListData has already made a copy.
     */
    private PictureConfig(Builder builder) {
        this.listData = builder.listData;
        this.position = builder.position;
        this.downloadPath = builder.downloadPath;
        this.isShowNumber = builder.isShowNumber;
        this.needDownload = builder.needDownload;
        this.placeHolder = builder.placeHolder;
    }

    public static class Builder {
        private ArrayList<String> listData = new ArrayList<>();
        private int position;
        private String downloadPath;
        private boolean isShowNumber = true;
        private boolean needDownload;
        private int placeHolder;

        public Builder setListData(List<String> listData) {
            // The caller's list is copied so that later changes to it do not reach the config.
            // Null becomes an empty list, which the viewer treats as nothing to show and closes.
            this.listData = listData == null ? new ArrayList<>() : new ArrayList<>(listData);
            return this;
        }

        /**
         * The position is not checked here, because the viewer clamps it into the list's range.
         */
        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            this.isShowNumber = isShowNumber;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            this.needDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
