/*
 * An entry set only through its constructor, whose argument order is id, res, name, code; id has
 * no getter, so only code, name and res can be read back.
 */
package com.ixvavel.sixninexiu.bean;

public class Expression {
    private String code;
    private String name;
    private int res;
    private int id;

    public Expression(int id, int res, String name, String code) {
        this.id = id;
        this.res = res;
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }
}
