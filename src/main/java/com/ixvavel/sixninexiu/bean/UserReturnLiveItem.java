/*
 * Read-only entry with age, city, rid, nickname, phonehallposter, sex and uid. Only age is
 * numeric, and uid is a String here, unlike the long uid in UserBase.
 */
package com.ixvavel.sixninexiu.bean;

public class UserReturnLiveItem {
    private int age;
    private String city;
    private String rid;
    private String nickname;
    private String phonehallposter;
    private String sex;
    private String uid;

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getRid() {
        return rid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }

    public String getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }
}
