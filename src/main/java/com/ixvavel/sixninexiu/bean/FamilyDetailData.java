/*
 * Collects a family's detail data: its FamilyInfoData, the leader's UserBase, a
 * UserFamilyDataInfoData, anchor and member lists and an isApply string, all read-only through
 * getters.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FamilyDetailData {
    /**
     * anchorList and memberList hold plain strings, not user objects.
     */
    private List<String> anchorList;
    private FamilyInfoData familyInfo;
    private String isApply;
    private UserBase leaderInfo;
    private List<String> memberList;
    private UserFamilyDataInfoData userFamilyinfo;

    public List<String> getAnchorList() {
        return anchorList;
    }

    public FamilyInfoData getFamilyInfo() {
        return familyInfo;
    }

    public String getIsApply() {
        return isApply;
    }

    public UserBase getLeaderInfo() {
        return leaderInfo;
    }

    public List<String> getMemberList() {
        return memberList;
    }

    public UserFamilyDataInfoData getUserFamilyinfo() {
        return userFamilyinfo;
    }
}
