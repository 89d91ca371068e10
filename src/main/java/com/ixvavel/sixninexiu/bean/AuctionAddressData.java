/*
 * An address record of six strings (province, city, county, detail, nickname and phone) that can
 * be carried in a Parcel. The parcel constructor reads the strings back in the same order that
 * writeToParcel wrote them. CREATOR is the hook the platform uses to rebuild single instances and
 * arrays. The six-argument constructor fills every field directly, and the no-argument one leaves
 * them all null.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class AuctionAddressData implements Parcelable {
    private String city;
    private String county;
    private String detail;
    private String nickname;
    private String phone;
    private String province;

    public AuctionAddressData() {
    }

    /**
     * Reads must follow writeToParcel exactly, from city first to province last; swapping two
     * reads would put each value in the wrong field.
     */
    protected AuctionAddressData(Parcel in) {
        city = in.readString();
        county = in.readString();
        detail = in.readString();
        nickname = in.readString();
        phone = in.readString();
        province = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order, starting with city, differs from the six-argument constructor's
        // parameter order; only the reads in the parcel constructor have to match it.
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(detail);
        dest.writeString(nickname);
        dest.writeString(phone);
        dest.writeString(province);
    }

    @Override
    public int describeContents() {
        // Returns 0 because every written field is a plain string and none is a file descriptor.
        return 0;
    }

    /**
     * Must be public, static, final and named CREATOR so the platform can find it when
     * unparcelling.
     */
    public static final Creator<AuctionAddressData> CREATOR = new Creator<AuctionAddressData>() {
        @Override
        public AuctionAddressData createFromParcel(Parcel in) {
            return new AuctionAddressData(in);
        }

        @Override
        public AuctionAddressData[] newArray(int size) {
            return new AuctionAddressData[size];
        }
    };

    /**
     * Parameters start with province, unlike the parcel order, which starts with city, so pass
     * them in this signature's order.
     */
    public AuctionAddressData(String province, String city, String county, String detail, String nickname, String phone) {
        this.province = province;
        this.city = city;
        this.county = county;
        this.detail = detail;
        this.nickname = nickname;
        this.phone = phone;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getDetail() {
        return detail;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }
}
