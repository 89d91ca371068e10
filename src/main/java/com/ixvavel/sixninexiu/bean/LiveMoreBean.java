/*
 * Holds one item's name, int drawable and int type. The constructor takes them as (name, drawable,
 * type), unlike the field order, so argument order matters; name and drawable can change later,
 * type cannot.
 */
package com.ixvavel.sixninexiu.bean;

public class LiveMoreBean {
    private int type;
    private int drawable;
    private String name;

    public LiveMoreBean(String name, int drawable, int type) {
        this.name = name;
        this.drawable = drawable;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setName(String name) {
        this.name = name;
    }
}
