package com.ixvavel.sixninexiu.bean;

public class ZodiacPositionEntity {
    private String id;
    private int position;

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }
}
