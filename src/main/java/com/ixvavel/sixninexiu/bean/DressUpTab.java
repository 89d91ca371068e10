/*
 * Carries one dress-up tab (an int id and three strings: isactive, name, remove) so it can move
 * between Android components both as a Parcelable and as a Serializable. writeToParcel and the
 * Parcel constructor must keep the same field order: the int first, then isactive, name, remove.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;

public class DressUpTab implements Parcelable, Serializable {
    private int id;
    private String isactive;
    private String name;
    private String remove;

    public DressUpTab() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field.
     */
    protected DressUpTab(Parcel in) {
        id = in.readInt();
        isactive = in.readString();
        name = in.readString();
        remove = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(isactive);
        dest.writeString(name);
        dest.writeString(remove);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel; it
     * delegates to the protected constructor.
     */
    public static final Creator<DressUpTab> CREATOR = new Creator<DressUpTab>() {
        @Override
        public DressUpTab createFromParcel(Parcel in) {
            return new DressUpTab(in);
        }

        @Override
        public DressUpTab[] newArray(int size) {
            return new DressUpTab[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getIsactive() {
        return isactive;
    }

    public String getName() {
        return name;
    }

    public String getRemove() {
        return remove;
    }
}
