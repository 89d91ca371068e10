package com.ixvavel.sixninexiu.bean;

public class ZodiacPositionEntity {
    private int id;
    private int position;

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }
}
