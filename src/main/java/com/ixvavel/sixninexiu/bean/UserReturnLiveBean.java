/*
 * Wraps the list of UserReturnLiveItem entries; the list is returned directly, not copied.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class UserReturnLiveBean {
    private List<UserReturnLiveItem> data;

    public List<UserReturnLiveItem> getData() {
        return data;
    }
}
