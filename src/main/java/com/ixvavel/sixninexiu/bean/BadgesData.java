/*
 * A serializable holder of three lists: actBageList of Badge, and anchorBadgeList and
 * userBadgeList of TaskBadge; each getter returns the stored list, not a copy.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class BadgesData implements Serializable {
    private List<Badge> actBageList;
    private List<TaskBadge> anchorBadgeList;
    private List<TaskBadge> userBadgeList;

    public List<Badge> getActBageList() {
        return actBageList;
    }

    public List<TaskBadge> getAnchorBadgeList() {
        return anchorBadgeList;
    }

    public List<TaskBadge> getUserBadgeList() {
        return userBadgeList;
    }
}
