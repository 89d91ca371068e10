/*
 * Describes one VIP level so it can be passed between Android components as a Parcelable: an id,
 * name and image, a list of BuyTimeList price entries, a status, the show_num count and a list of
 * VipPrivilegeIcon entries. writeToParcel and the Parcel constructor must handle the seven fields
 * in the same order and with matching read and write calls.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class VipPrivilege implements Parcelable {
    private String gid;
    private String name;
    private String image;
    private List<BuyTimeList> price_info;
    private int status;
    /** Privileges this level holds, shown as "拥有特权 show_num/total". */
    private Integer show_num;
    private List<VipPrivilegeIcon> icon_list;

    /**
     * The parameters come in the order gid, image, name, unlike the field order. show_num and
     * icon_list are left null, so a parcel written from such an object carries a null count and a
     * null icon list.
     */
    public VipPrivilege(String gid, String image, String name, List<BuyTimeList> priceInfo, int status) {
        this.gid = gid;
        this.image = image;
        this.name = name;
        this.price_info = priceInfo;
        this.status = status;
    }

    protected VipPrivilege(Parcel in) {
        gid = in.readString();
        name = in.readString();
        image = in.readString();
        price_info = in.createTypedArrayList(BuyTimeList.CREATOR);
        status = in.readInt();
        // writeValue and readValue keep the Integer boxed, so a null show_num survives the round
        // trip as null instead of becoming 0.
        show_num = (Integer) in.readValue(Integer.class.getClassLoader());
        icon_list = in.createTypedArrayList(VipPrivilegeIcon.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gid);
        dest.writeString(name);
        dest.writeString(image);
        // A null list is written as a length of -1, and createTypedArrayList reads that back as
        // null, so a null price_info or icon_list stays null after unparcelling.
        dest.writeTypedList(price_info);
        dest.writeInt(status);
        dest.writeValue(show_num);
        dest.writeTypedList(icon_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VipPrivilege> CREATOR = new Creator<VipPrivilege>() {
        @Override
        public VipPrivilege createFromParcel(Parcel in) {
            return new VipPrivilege(in);
        }

        @Override
        public VipPrivilege[] newArray(int size) {
            return new VipPrivilege[size];
        }
    };

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<BuyTimeList> getPrice_info() {
        return price_info;
    }

    public int getStatus() {
        return status;
    }

    public Integer getShow_num() {
        return show_num;
    }

    public List<VipPrivilegeIcon> getIcon_list() {
        return icon_list;
    }
}
