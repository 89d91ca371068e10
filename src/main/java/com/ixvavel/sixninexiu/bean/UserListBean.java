/*
 * Row state for a list of users: group name, nickname, remark name, uid and a selection flag.
 * Group name, remark name and selection can be changed, while nickname and uid have only getters.
 * pendingCount and showRemark are set-only, with no getter here to read them back.
 */
package com.ixvavel.sixninexiu.bean;

public class UserListBean {
    private String groupName;
    private String nickname;
    private String remark_name;
    private String uid;
    private boolean selector;
    private String pendingCount;
    private boolean showRemark;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getUid() {
        return uid;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    public void setPendingCount(String pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void setShowRemark(boolean showRemark) {
        this.showRemark = showRemark;
    }
}
