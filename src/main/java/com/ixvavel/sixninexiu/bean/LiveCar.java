package com.ixvavel.sixninexiu.bean;

public class LiveCar {
    private String carId;
    private String nickname;
    private int stealthCard;
    private String uid;
    private String carName;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getStealthCard() {
        return stealthCard;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }
}
