/*
 * Pairs a user's id, name and portrait with a boolean friend flag, all read-only through getters.
 */
package com.ixvavel.sixninexiu.bean;

public class AddFriendsBean {
    private User user;
    /**
     * This is a primitive boolean, so it reads false whenever the field is never set.
     */
    private boolean friend;

    public User getUser() {
        return user;
    }

    public boolean isFriend() {
        return friend;
    }

    /** The user who sent the friend request. */
    public static class User {
        private String id;
        private String name;
        private String portrait;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
