/*
 * Groups many lists of AnchorInfo, plus one list of RecommendAnchorList, into one Serializable
 * object, with one field per list and a getter and setter for each. Getters return the stored list
 * itself, so changes made through a returned list show up in this object. Any list never set reads
 * as null. Some fields are typed ArrayList and others List, and each setter accepts only its own
 * field's type.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreTypeAnthorList implements Serializable {

    /**
     * Kept at 1 so that data serialized before compatible edits still loads. Changing it makes
     * older data fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * No field is transient, so serializing this object also serializes every list and its
     * elements. AnchorInfo and RecommendAnchorList must be serializable, or writing fails with
     * NotSerializableException.
     */
    private ArrayList<AnchorInfo> anchorSort4Data;
    /**
     * chat, recommendAudoRoom, room666 and room999 are declared as List, so their setters take any
     * List implementation. The ArrayList-typed fields require an ArrayList argument.
     */
    private List<AnchorInfo> chat;
    private ArrayList<AnchorInfo> excelRecommend;//热门推荐
    private ArrayList<AnchorInfo> hot;
    private ArrayList<AnchorInfo> newRecommend;
    private ArrayList<AnchorInfo> pkAnchor;//PK主播
    private ArrayList<AnchorInfo> pkShow;//PK秀场
    private ArrayList<AnchorInfo> recommend;
    private List<AnchorInfo> recommendAudoRoom;
    /**
     * recommendPosition is the only list whose elements are RecommendAnchorList rather than
     * AnchorInfo.
     */
    private ArrayList<RecommendAnchorList> recommendPosition;
    private List<AnchorInfo> room666;
    private List<AnchorInfo> room999;
    private ArrayList<AnchorInfo> teamPk;
    private ArrayList<AnchorInfo> useCardRoom;

    public ArrayList<AnchorInfo> getAnchorSort4Data() {
        return anchorSort4Data;
    }

    public void setAnchorSort4Data(ArrayList<AnchorInfo> anchorSort4Data) {
        this.anchorSort4Data = anchorSort4Data;
    }

    public List<AnchorInfo> getChat() {
        return chat;
    }

    public void setChat(List<AnchorInfo> chat) {
        this.chat = chat;
    }

    public ArrayList<AnchorInfo> getExcelRecommend() {
        return excelRecommend;
    }

    public void setExcelRecommend(ArrayList<AnchorInfo> excelRecommend) {
        this.excelRecommend = excelRecommend;
    }

    public ArrayList<AnchorInfo> getHot() {
        return hot;
    }

    public void setHot(ArrayList<AnchorInfo> hot) {
        this.hot = hot;
    }

    public ArrayList<AnchorInfo> getNewRecommend() {
        return newRecommend;
    }

    public void setNewRecommend(ArrayList<AnchorInfo> newRecommend) {
        this.newRecommend = newRecommend;
    }

    public ArrayList<AnchorInfo> getPkAnchor() {
        return pkAnchor;
    }

    public void setPkAnchor(ArrayList<AnchorInfo> pkAnchor) {
        this.pkAnchor = pkAnchor;
    }

    public ArrayList<AnchorInfo> getPkShow() {
        return pkShow;
    }

    public void setPkShow(ArrayList<AnchorInfo> pkShow) {
        this.pkShow = pkShow;
    }

    public ArrayList<AnchorInfo> getRecommend() {
        return recommend;
    }

    public void setRecommend(ArrayList<AnchorInfo> recommend) {
        this.recommend = recommend;
    }

    public List<AnchorInfo> getRecommendAudoRoom() {
        return recommendAudoRoom;
    }

    public void setRecommendAudoRoom(List<AnchorInfo> recommendAudoRoom) {
        this.recommendAudoRoom = recommendAudoRoom;
    }

    public ArrayList<RecommendAnchorList> getRecommendPosition() {
        return recommendPosition;
    }

    public void setRecommendPosition(ArrayList<RecommendAnchorList> recommendPosition) {
        this.recommendPosition = recommendPosition;
    }

    public List<AnchorInfo> getRoom666() {
        return room666;
    }

    public void setRoom666(List<AnchorInfo> room666) {
        this.room666 = room666;
    }

    public List<AnchorInfo> getRoom999() {
        return room999;
    }

    public void setRoom999(List<AnchorInfo> room999) {
        this.room999 = room999;
    }

    public ArrayList<AnchorInfo> getTeamPk() {
        return teamPk;
    }

    public void setTeamPk(ArrayList<AnchorInfo> teamPk) {
        this.teamPk = teamPk;
    }

    public ArrayList<AnchorInfo> getUseCardRoom() {
        return useCardRoom;
    }

    /**
     * Stores the given list without copying it, so the caller and this object share the same list
     * from then on.
     */
    public void setUseCardRoom(ArrayList<AnchorInfo> useCardRoom) {
        this.useCardRoom = useCardRoom;
    }
}
