/*
 * A word and a history flag, both fixed in the constructor because the class has no setters.
 */
package com.ixvavel.sixninexiu.bean;

public class SayHiWordBean {
    private String word;
    private boolean history;

    public SayHiWordBean(String word, boolean history) {
        this.word = word;
        this.history = history;
    }

    public String getWord() {
        return word;
    }

    public boolean isHistory() {
        return history;
    }
}
