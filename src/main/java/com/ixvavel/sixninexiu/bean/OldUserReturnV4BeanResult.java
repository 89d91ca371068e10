package com.ixvavel.sixninexiu.bean;

public class OldUserReturnV4BeanResult {
    private String data;

    public String getData() {
        return data;
    }
}
