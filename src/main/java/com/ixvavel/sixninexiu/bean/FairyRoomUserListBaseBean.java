/*
 * Response wrapper whose data is the list of FairyRoomUserBean entries.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FairyRoomUserListBaseBean {
    private List<FairyRoomUserBean> data;

    public List<FairyRoomUserBean> getData() {
        return data;
    }
}
