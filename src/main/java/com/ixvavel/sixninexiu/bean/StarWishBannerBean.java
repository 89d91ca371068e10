/*
 * Wish-banner response: a wrapper holding one DataBean, which describes the banner (name, image,
 * url, counts, gift ids, type flags) and a list of GiftBean items. DataBean is Parcelable so it
 * can travel in an Intent or Bundle. Its Parcel constructor reads exactly the sequence
 * writeToParcel writes, and CREATOR is the entry point the platform uses to rebuild it. GiftBean
 * is Serializable, which is how each gift in the list crosses the parcel.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StarWishBannerBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Most fields have a getter and a setter; gid, is_show_vip, type and url have setters only.
     */
    public static class DataBean implements Parcelable {
        private String count;
        private String diff;
        private String image;
        private int isAudioRoom;
        private String name;
        private List<StarWishBannerBean.GiftBean> show_gift;
        private String vipCount;
        private String vip_gid;
        private long gid;
        private int is_show_vip;
        private int type;
        private String url;

        /**
         * For building the object directly rather than from a parcel; every field starts as null
         * or 0.
         */
        public DataBean() {
        }

        /**
         * Reads fields in the same order and with the same types as writeToParcel writes them.
         * Changing either method alone shifts every later read, which yields wrong values or an
         * exception.
         */
        protected DataBean(Parcel in) {
            count = in.readString();
            diff = in.readString();
            image = in.readString();
            isAudioRoom = in.readInt();
            name = in.readString();
            // readList appends into the list it is given, so a fresh ArrayList is created first;
            // the class loader lets it resolve the GiftBean elements.
            show_gift = new ArrayList<>();
            in.readList(show_gift, StarWishBannerBean.GiftBean.class.getClassLoader());
            vipCount = in.readString();
            vip_gid = in.readString();
            gid = in.readLong();
            is_show_vip = in.readInt();
            type = in.readInt();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(count);
            dest.writeString(diff);
            dest.writeString(image);
            dest.writeInt(isAudioRoom);
            dest.writeString(name);
            // writeList writes each GiftBean through the generic value path, which for a
            // Serializable object uses Java serialization.
            dest.writeList(show_gift);
            dest.writeString(vipCount);
            dest.writeString(vip_gid);
            dest.writeLong(gid);
            dest.writeInt(is_show_vip);
            dest.writeInt(type);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written into the parcel.
            return 0;
        }

        /**
         * Parcelable requires this public static field named CREATOR. createFromParcel delegates
         * to the Parcel constructor, and newArray lets the platform allocate typed arrays.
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

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getDiff() {
            return diff;
        }

        public void setDiff(String diff) {
            this.diff = diff;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIsAudioRoom() {
            return isAudioRoom;
        }

        public void setIsAudioRoom(int isAudioRoom) {
            this.isAudioRoom = isAudioRoom;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<StarWishBannerBean.GiftBean> getShow_gift() {
            return show_gift;
        }

        public void setShow_gift(List<StarWishBannerBean.GiftBean> show_gift) {
            this.show_gift = show_gift;
        }

        public String getVipCount() {
            return vipCount;
        }

        public void setVipCount(String vipCount) {
            this.vipCount = vipCount;
        }

        public String getVip_gid() {
            return vip_gid;
        }

        public void setVip_gid(String vip_gid) {
            this.vip_gid = vip_gid;
        }

        public void setGid(long gid) {
            this.gid = gid;
        }

        public void setIs_show_vip(int is_show_vip) {
            this.is_show_vip = is_show_vip;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Serializable so it can be written as a list element inside DataBean's parcel; its count is
     * an int while DataBean.count is a String.
     */
    public static class GiftBean implements Serializable {
        private int count;
        private long gid;
        private String name;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public long getGid() {
            return gid;
        }

        public void setGid(long gid) {
            this.gid = gid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
