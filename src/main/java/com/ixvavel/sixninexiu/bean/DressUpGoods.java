/*
 * Describes one dress-up item with its images, names, prices and flags, plus two nested values: a
 * Dan rank and a list of BuyTimeList price options. It moves between Android components as a
 * Parcel. writeToParcel writes every field in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order. It hands Dan to Dan's own CREATOR
 * and each BuyTimeList to BuyTimeList.CREATOR. Getters expose the fields, setId, setIsactive and
 * setState are the only setters, and a later writeToParcel carries whatever they stored.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class DressUpGoods implements Parcelable {
    private String background;
    private String badge_id;
    private List<String> chat_path;
    private Dan dan;
    private String deadLine;
    private String desc;
    private String frame_id;
    private String gid;
    private String id;
    private String imgurl;
    private int is_fast_expiration;
    private int is_new_status;
    private int is_resources;
    private int isactive;
    private String labelstr;
    private String link;
    private String name;
    private String nameplate_frame;
    private String nameplate_img;
    private String price;
    private List<BuyTimeList> priceInfo;
    private String special_icon;
    private String special_sao;
    private int state;
    private String tips;
    private String url;

    /**
     * Leaves every String, list and the Dan null and every int 0.
     */
    public DressUpGoods() {
    }

    /**
     * Each read must match the write at the same position in writeToParcel; if a field is added on
     * only one side, every field after it is read from the wrong bytes.
     */
    protected DressUpGoods(Parcel in) {
        background = in.readString();
        badge_id = in.readString();
        // Pairs with writeStringList; a null chat_path is written as a length of -1 and comes back
        // as null rather than as an empty list.
        chat_path = in.createStringArrayList();
        // readParcelable needs Dan's class loader to find Dan.CREATOR from the class name that
        // writeParcelable stored; a null dan is written as a null name and read back as null.
        dan = in.readParcelable(Dan.class.getClassLoader());
        deadLine = in.readString();
        desc = in.readString();
        frame_id = in.readString();
        gid = in.readString();
        id = in.readString();
        imgurl = in.readString();
        is_fast_expiration = in.readInt();
        is_new_status = in.readInt();
        is_resources = in.readInt();
        isactive = in.readInt();
        labelstr = in.readString();
        link = in.readString();
        name = in.readString();
        nameplate_frame = in.readString();
        nameplate_img = in.readString();
        price = in.readString();
        // Pairs with writeTypedList: each BuyTimeList is rebuilt through BuyTimeList.CREATOR, and
        // a null list again comes back as null.
        priceInfo = in.createTypedArrayList(BuyTimeList.CREATOR);
        special_icon = in.readString();
        special_sao = in.readString();
        state = in.readInt();
        tips = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(background);
        dest.writeString(badge_id);
        dest.writeStringList(chat_path);
        // Passes the same flags through to Dan, whose writeToParcel writes its two ints.
        dest.writeParcelable(dan, flags);
        dest.writeString(deadLine);
        dest.writeString(desc);
        dest.writeString(frame_id);
        dest.writeString(gid);
        dest.writeString(id);
        dest.writeString(imgurl);
        dest.writeInt(is_fast_expiration);
        dest.writeInt(is_new_status);
        dest.writeInt(is_resources);
        dest.writeInt(isactive);
        dest.writeString(labelstr);
        dest.writeString(link);
        dest.writeString(name);
        dest.writeString(nameplate_frame);
        dest.writeString(nameplate_img);
        dest.writeString(price);
        dest.writeTypedList(priceInfo);
        dest.writeString(special_icon);
        dest.writeString(special_sao);
        dest.writeInt(state);
        dest.writeString(tips);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DressUpGoods> CREATOR = new Creator<DressUpGoods>() {
        @Override
        public DressUpGoods createFromParcel(Parcel in) {
            return new DressUpGoods(in);
        }

        @Override
        public DressUpGoods[] newArray(int size) {
            return new DressUpGoods[size];
        }
    };

    public String getBackground() {
        return background;
    }

    public String getBadge_id() {
        return badge_id;
    }

    public List<String> getChat_path() {
        return chat_path;
    }

    public Dan getDan() {
        return dan;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public String getDesc() {
        return desc;
    }

    public String getFrame_id() {
        return frame_id;
    }

    public String getGid() {
        return gid;
    }

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int is_fast_expiration() {
        return is_fast_expiration;
    }

    public int getIs_new_status() {
        return is_new_status;
    }

    public int getIs_resources() {
        return is_resources;
    }

    public int getIsactive() {
        return isactive;
    }

    public void setIsactive(int isactive) {
        this.isactive = isactive;
    }

    public String getLabelstr() {
        return labelstr;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getNameplate_frame() {
        return nameplate_frame;
    }

    public String getNameplate_img() {
        return nameplate_img;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the list itself, so changes made to it through this getter are written by the next
     * writeToParcel.
     */
    public List<BuyTimeList> getPriceInfo() {
        return priceInfo;
    }

    public String getSpecial_icon() {
        return special_icon;
    }

    public String getSpecial_sao() {
        return special_sao;
    }

    public int getState() {
        return state;
    }

    public String getTips() {
        return tips;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** The rank (dan and grade) a rank badge stands for. */
    public static class Dan implements Parcelable {
        private int dan;
        private int grade;

        /**
         * Dan's only constructor reads from a Parcel, dan first and grade second, the same order
         * writeToParcel writes them.
         */
        protected Dan(Parcel in) {
            dan = in.readInt();
            grade = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(dan);
            dest.writeInt(grade);
        }

        /**
         * Returns 0 since Dan writes only two ints and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Named CREATOR so that readParcelable can find it; newArray only allocates an array of
         * nulls.
         */
        public static final Creator<Dan> CREATOR = new Creator<Dan>() {
            @Override
            public Dan createFromParcel(Parcel in) {
                return new Dan(in);
            }

            @Override
            public Dan[] newArray(int size) {
                return new Dan[size];
            }
        };

        public int getDan() {
            return dan;
        }

        public int getGrade() {
            return grade;
        }
    }
}
