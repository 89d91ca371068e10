/*
 * Response wrapper whose data field is a list of SeeMeData entries.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AccountSeeMeResponse {
    private List<SeeMeData> data;

    public List<SeeMeData> getData() {
        return data;
    }
}
