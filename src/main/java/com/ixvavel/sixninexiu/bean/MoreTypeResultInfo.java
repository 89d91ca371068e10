/*
 * Groups several lists of AnchorInfo under one reply, alongside a status code and a message
 * string. The nested DataBean keeps one list field per key, plus a list of RecommendAnchorList for
 * recommendPosition. Only useCardRoom and teamPk have setters, so they are the only lists callers
 * can replace after the object is built.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;
import java.util.List;

public class MoreTypeResultInfo {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Every list field starts null, so a missing key makes its getter return null rather than an
     * empty list; callers must check before iterating.
     */
    public static class DataBean {
        private ArrayList<AnchorInfo> anchorSort4Data;
        private ArrayList<AnchorInfo> excelRecommend;
        private ArrayList<AnchorInfo> hot;
        private ArrayList<AnchorInfo> newRecommend;
        private ArrayList<AnchorInfo> recommend;
        private ArrayList<RecommendAnchorList> recommendPosition;
        /**
         * room666 and room999 are typed as List, not ArrayList like their neighbours, so their
         * getters promise only the List interface.
         */
        private List<AnchorInfo> room666;
        private List<AnchorInfo> room999;
        private ArrayList<AnchorInfo> useCardRoom;
        private ArrayList<AnchorInfo> teamPk;

        public ArrayList<AnchorInfo> getAnchorSort4Data() {
            return anchorSort4Data;
        }

        public ArrayList<AnchorInfo> getExcelRecommend() {
            return excelRecommend;
        }

        public ArrayList<AnchorInfo> getHot() {
            return hot;
        }

        public ArrayList<AnchorInfo> getNewRecommend() {
            return newRecommend;
        }

        public ArrayList<AnchorInfo> getRecommend() {
            return recommend;
        }

        public ArrayList<RecommendAnchorList> getRecommendPosition() {
            return recommendPosition;
        }

        public List<AnchorInfo> getRoom666() {
            return room666;
        }

        public List<AnchorInfo> getRoom999() {
            return room999;
        }

        public ArrayList<AnchorInfo> getUseCardRoom() {
            return useCardRoom;
        }

        public void setUseCardRoom(ArrayList<AnchorInfo> useCardRoom) {
            this.useCardRoom = useCardRoom;
        }

        public ArrayList<AnchorInfo> getTeamPk() {
            return teamPk;
        }

        public void setTeamPk(ArrayList<AnchorInfo> teamPk) {
            this.teamPk = teamPk;
        }
    }
}
