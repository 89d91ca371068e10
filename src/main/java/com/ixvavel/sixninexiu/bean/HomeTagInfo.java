/*
 * Holds a list of home tags, each a DataBean that can be shown as a multi-type list item and
 * passed between Android components as a Parcelable. data starts as an empty list. Each DataBean
 * writes six fields to a Parcel and reads them back in the same order through its protected
 * constructor, which CREATOR calls.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeTagInfo {
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable, MultiItemEntity {
        private String h5Url;
        private int isTransparent;
        private String name;
        private String pic;
        private int position;
        private int id;
        private int itemType;

        /**
         * Needed alongside the Parcel constructor so the bean can also be built empty.
         */
        public DataBean() {
        }

        /**
         * Reads must follow writeToParcel's order exactly: h5Url, isTransparent, name, pic,
         * position, id; reordering either side mixes up values or reads strings where ints were
         * written.
         */
        protected DataBean(Parcel in) {
            h5Url = in.readString();
            isTransparent = in.readInt();
            name = in.readString();
            pic = in.readString();
            position = in.readInt();
            id = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(h5Url);
            dest.writeInt(isTransparent);
            dest.writeString(name);
            dest.writeString(pic);
            dest.writeInt(position);
            dest.writeInt(id);
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        /**
         * Android looks up this static CREATOR to rebuild DataBean instances and arrays from a
         * Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getH5Url() {
            return h5Url;
        }

        public int getIsTransparent() {
            return isTransparent;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public int getPosition() {
            return position;
        }

        public int getId() {
            return id;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
