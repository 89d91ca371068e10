package com.ixvavel.sixninexiu.bean;

public class ZodiacPositionEntity {
    private int id;
    private int position;

    /** Cell position on the board of a win id: id i + 1 sits on cell i. */
    public ZodiacPositionEntity(int id, int position) {
        this.id = id;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }
}
