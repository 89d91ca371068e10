/*
 * Serializable sign-in state: status ints, a continueDay count and start and end dates kept as
 * unparsed strings. It also has public fields (boxImg, get, level, list) that are read and written
 * directly without accessors.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.Map;

public class SignDataNew implements Serializable {
    public String boxImg;
    public int get;
    private int chestStatus;
    private int continueDay;
    private String endDate;
    private String repSignMoney;
    private int signStatus;
    private String startDate;
    private int type;
    public int level;
    /**
     * Java serialization of this object needs the Map instance held here to be Serializable as
     * well; otherwise writeObject throws NotSerializableException.
     */
    public Map<String,Integer> list;

    public int getChestStatus() {
        return chestStatus;
    }

    public int getContinueDay() {
        return continueDay;
    }

    /**
     * Only continueDay and signStatus have setters, so these two alone can be changed through
     * methods after the object is filled.
     */
    public void setContinueDay(int continueDay) {
        this.continueDay = continueDay;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRepSignMoney() {
        return repSignMoney;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getType() {
        return type;
    }
}
