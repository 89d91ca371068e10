package com.ixvavel.sixninexiu.bean;

import android.icu.text.Transliterator;
public class QuickData implements Comparable<QuickData> {
    private String name;
    private String pinyin;

    public QuickData(String name) {
        this.name = name;
        // Index letters come from the name's pinyin, upper case (Han-Latin, then plain ASCII).
        this.pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper").transliterate(name);
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public int compareTo(QuickData other) {
        return pinyin.compareTo(other.pinyin);
    }
}
