/*
 * Describes one car entry for a user: carId, uid, nickname, a stealthCard int and carName. Most
 * fields have setters; stealthCard can only be read, never set through the API.
 */
package com.ixvavel.sixninexiu.bean;

public class LiveCar {
    private int carId;
    private String nickname;
    private int stealthCard;
    private long uid;
    private String carName;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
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

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }
}
