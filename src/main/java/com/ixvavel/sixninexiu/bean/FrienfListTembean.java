/*
 * Holds a head image, a nickname and a rid, all strings, plus a nested AnchorDan carrying dan and
 * grade strings. getAnchorDan may return null, so reading dan or grade needs a check first.
 */
package com.ixvavel.sixninexiu.bean;

public class FrienfListTembean {
    private AnchorDan anchorDan;
    private String headimage;
    private String nickname;
    private String rid;

    public AnchorDan getAnchorDan() {
        return anchorDan;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRid() {
        return rid;
    }

    public static class AnchorDan {
        private String dan;
        private String grade;

        public String getDan() {
            return dan;
        }

        public String getGrade() {
            return grade;
        }
    }
}
