/*
 * Outer class with no fields; it only hosts the nested FamilyActivities holding a link string.
 */
package com.ixvavel.sixninexiu.bean;

public class FamilyActivityBean {

    public static class FamilyActivities {
        private String link;

        public String getLink() {
            return link;
        }
    }
}
