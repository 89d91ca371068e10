package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FamilyMemberResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> honor;
        private List<FamilyMemberInfo> member;

        public List<String> getHonor() {
            return honor;
        }

        public List<FamilyMemberInfo> getMember() {
            return member;
        }

        /**
         * Gives each member the name of its member type, for the list headers: honor holds the
         * type names in order, so type "1" takes honor.get(0) and so on. Members whose type is
         * empty, not a number or out of range keep the name they have.
         */
        public void handlerResult() {
            if (member == null || honor == null) {
                return;
            }
            for (FamilyMemberInfo info : member) {
                try {
                    int type = Integer.parseInt(info.getMtype());
                    if (type >= 1 && type <= honor.size()) {
                        info.setmTypeName(honor.get(type - 1));
                    }
                } catch (NumberFormatException e) {
                    // keeps the current name
                }
            }
        }
    }
}
