/*
 * Wraps a list of PersonConfigInfo groups, each pairing a name with its own list of LabelBean
 * entries. The outer list and each inner list may be null independently.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GetPersonConfigResultInfo {
    private List<GetPersonConfigResultInfo.PersonConfigInfo> data;

    public List<GetPersonConfigResultInfo.PersonConfigInfo> getData() {
        return data;
    }

    public static class PersonConfigInfo {
        private List<LabelBean> list;
        private String name;

        public List<LabelBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }
    }
}
