package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GetPersonConfigResultInfo {
    private List<GetPersonConfigResultInfo.PersonConfigInfo> data;

    public List<GetPersonConfigResultInfo.PersonConfigInfo> getData() {
        return data;
    }

    public static class PersonConfigInfo {
    }
}
