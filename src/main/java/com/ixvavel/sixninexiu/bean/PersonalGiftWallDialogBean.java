/*
 * Wraps a list of PersonalGiftWall under data, returned as stored.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class PersonalGiftWallDialogBean {
    private List<PersonalGiftWall> data;

    public List<PersonalGiftWall> getData() {
        return data;
    }
}
