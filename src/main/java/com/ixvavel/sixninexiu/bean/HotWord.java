/*
 * Holds one hot word entry: chatWord text, a string id, an image source and an int type, exposed
 * through getters only.
 */
package com.ixvavel.sixninexiu.bean;

public class HotWord {
    private String chatWord;
    private String id;
    private String imgsrc;
    private int type;

    public String getChatWord() {
        return chatWord;
    }

    public String getId() {
        return id;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public int getType() {
        return type;
    }
}
