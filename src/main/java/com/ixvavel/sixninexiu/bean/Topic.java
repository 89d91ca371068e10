/*
 * Topic record that is both Parcelable, for passing through Intents and Bundles, and Serializable.
 * The Parcel constructor reads the thirteen fields in exactly the order and types that
 * writeToParcel writes them, and CREATOR rebuilds instances through that constructor. A second
 * constructor fills only topicid and title.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;

public class Topic implements Parcelable, Serializable {
    private String ac_title;
    private String ac_url;
    private int id;
    private int type;
    private String introduce;
    private String name;
    private int is_activity;
    private int isfollow;
    private String title;
    private int topicid;
    private int tab_id;
    private int total;
    private String url;

    public Topic() {
    }

    /**
     * Any field that is added, removed or reordered must change here and in writeToParcel
     * together; otherwise every later read takes the wrong data.
     */
    protected Topic(Parcel in) {
        ac_title = in.readString();
        ac_url = in.readString();
        id = in.readInt();
        type = in.readInt();
        introduce = in.readString();
        name = in.readString();
        is_activity = in.readInt();
        isfollow = in.readInt();
        title = in.readString();
        topicid = in.readInt();
        tab_id = in.readInt();
        total = in.readInt();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ac_title);
        dest.writeString(ac_url);
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(introduce);
        dest.writeString(name);
        dest.writeInt(is_activity);
        dest.writeInt(isfollow);
        dest.writeString(title);
        dest.writeInt(topicid);
        dest.writeInt(tab_id);
        dest.writeInt(total);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR; newArray lets the platform allocate typed
     * Topic arrays.
     */
    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    /**
     * Sets only topicid and title; every other field stays null or 0, including id, which is
     * separate from topicid.
     */
    public Topic(int topicid, String title) {
        this.topicid = topicid;
        this.title = title;
    }

    public String getAc_title() {
        return ac_title;
    }

    public String getAc_url() {
        return ac_url;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }

    /**
     * Named like a boolean test but returns the raw int, so callers compare it to a value.
     */
    public int is_activity() {
        return is_activity;
    }

    public int getIsfollow() {
        return isfollow;
    }

    /**
     * isfollow, title and topicid are the only fields with setters, so only these can be updated
     * in place after unparceling or deserializing.
     */
    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopicid() {
        return topicid;
    }

    public void setTopicid(int topicid) {
        this.topicid = topicid;
    }

    public int getTab_id() {
        return tab_id;
    }

    public int getTotal() {
        return total;
    }

    public String getUrl() {
        return url;
    }
}
