package com.ixvavel.sixninexiu.bean;

public class AddFriendsBean {
    private String user;
    private boolean friend;

    public String getUser() {
        return user;
    }

    public boolean isFriend() {
        return friend;
    }
}
