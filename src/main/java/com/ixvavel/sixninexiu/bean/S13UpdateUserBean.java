/*
 * Pairs a user's uid with that user's new UserDan values. The uid is a boxed Long, so it is null
 * rather than 0 when absent, and unboxing it then throws a NullPointerException.
 */
package com.ixvavel.sixninexiu.bean;

public class S13UpdateUserBean {
    private Long uid;
    private UserDan userdan;

    public Long getUid() {
        return uid;
    }

    public UserDan getUserdan() {
        return userdan;
    }

    /** The user's new rank: dan, star within the dan, and grade. */
    public static class UserDan {
        private int dan;
        private int star;
        private int grade;

        public int getDan() {
            return dan;
        }

        public int getStar() {
            return star;
        }

        public int getGrade() {
            return grade;
        }
    }
}
