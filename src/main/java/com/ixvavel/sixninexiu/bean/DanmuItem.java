package com.ixvavel.sixninexiu.bean;

public class DanmuItem {
    public long key;
    public String postContent;
    public String posterAvatarUrl;
    public String posterName;
    public String wealthlevel;
}
