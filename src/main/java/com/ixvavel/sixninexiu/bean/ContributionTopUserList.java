package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * Holds a list of top contributors together with a count, status, type and an empty flag.
 */
public class ContributionTopUserList {
    private int count;
    private List<ContributionTopUser> data;
    private String type;
    private boolean empty;
    private int status;

    /**
     * Sets only count, status and data, so type stays null and empty stays false.
     */
    public ContributionTopUserList(int count, int status, List<ContributionTopUser> data) {
        this.count = count;
        this.status = status;
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public List<ContributionTopUser> getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the stored flag rather than data.isEmpty(), so a list built with no users still
     * reports false.
     */
    public boolean isEmpty() {
        return empty;
    }
}
