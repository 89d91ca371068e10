package com.ixvavel.sixninexiu.bean;

/** The anchor shown in the leave-room dialog: name, avatar, city, age and sex ("1" = male). */
public class LeaveRoomDialogUserInfo {
    private String nickname;
    private String headimage;
    private String city;
    private String age;
    private String sex;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getCity() {
        return city;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }
}
