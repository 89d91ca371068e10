package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FamilyMemberResult {
    private List<FamilyMemberInfo> data;

    public List<FamilyMemberInfo> getData() {
        return data;
    }
}
