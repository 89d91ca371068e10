/*
 * Family hall contents: a list of families plus a single userFamily entry of the same
 * FamilyHallInfo type.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FamilyHallData {
    private List<FamilyHallInfo> familyList;
    private FamilyHallInfo userFamily;

    public List<FamilyHallInfo> getFamilyList() {
        return familyList;
    }

    public FamilyHallInfo getUserFamily() {
        return userFamily;
    }
}
