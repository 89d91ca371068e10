/*
 * Describes one user's grade entry: the gardeName label, grade, image, stealth flag, nickname,
 * priority, rid, type and uid. Most fields have a getter and a setter, so one instance can be
 * filled or changed step by step.
 */
package com.ixvavel.sixninexiu.bean;

public class WealthGradeResult {
    /**
     * The field and its accessors keep the spelling gardeName, which any code reading it by name
     * must match.
     */
    private String gardeName;
    private int grade;
    private String headimg;
    private int isStealth;
    private String nickname;
    private int priority;
    private String rid;
    private int type;
    private String uid;
    /**
     * length is public and has no accessors, so it is read and written directly.
     */
    public String length;
    private String gradeDesc;

    public String getGardeName() {
        return gardeName;
    }

    public void setGardeName(String gardeName) {
        this.gardeName = gardeName;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getIsStealth() {
        return isStealth;
    }

    public void setIsStealth(int isStealth) {
        this.isStealth = isStealth;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGradeDesc(String gradeDesc) {
        this.gradeDesc = gradeDesc;
    }
}
