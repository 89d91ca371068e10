package com.ixvavel.sixninexiu.view.decoration;

/**
 * Holds the group provider type under the name some lists use; see GroupDecoration.
 */
public final class GroupDecorationCallbacks {

    private GroupDecorationCallbacks() {
    }

    public interface GroupInfoProvider extends GroupDecoration.GroupInfoProvider {
    }
}
