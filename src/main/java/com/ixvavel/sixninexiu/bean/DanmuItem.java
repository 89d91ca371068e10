/*
 * Holds one posted message's key, content, poster name, avatar and wealth level as public fields.
 */
package com.ixvavel.sixninexiu.bean;

public class DanmuItem {
    public String key;
    public String postContent;
    public String posterAvatarUrl;
    public String posterName;
    public int wealthlevel;
}
