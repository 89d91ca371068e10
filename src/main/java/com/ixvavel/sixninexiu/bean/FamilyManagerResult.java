/*
 * Wraps one list of FamilyManagerAuditData; getData returns that stored reference, which is null
 * if never set.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FamilyManagerResult {
    private List<FamilyManagerAuditData> data;

    public List<FamilyManagerAuditData> getData() {
        return data;
    }
}
