/*
 * Carries one video or dynamic entry as a Serializable pair: a wrapper with a status code and a
 * VideoInfo holding the entry's media, author, counts, sharing and topic values. VideoInfo exposes
 * getters for most fields and setters for a few, so a caller can update those in place after
 * loading, for example after changing the follow or like state, without building a new object.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared in this class or in VideoInfo, so Java derives one from the
 * class shape. Adding, removing or retyping a field changes it, and instances serialized before
 * the change then fail to deserialize with InvalidClassException.
 */
public class VideoRoomBean implements Serializable {
    private int code;
    private VideoRoomBean.VideoInfo data;

    public int getCode() {
        return code;
    }

    public VideoRoomBean.VideoInfo getData() {
        return data;
    }

    public static class VideoInfo implements Serializable {
        private String desc;
        private String actitle;
        private int anchor;
        private long dynamicid;
        private String headimage;
        private String imageurl;
        private int isAct;
        private int isfollow;
        private int islike;
        private int likenum;
        private int live;
        private String nickname;
        private int replynum;
        private int rid;
        private String room_usercount;
        private String sharetitle;
        private String shareurl;
        private int status;
        /**
         * Serializing a VideoInfo also serializes every element of this list, so it succeeds only
         * if each Topic element is itself Serializable; otherwise writeObject throws
         * NotSerializableException.
         */
        private List<Topic> topicTitleArr;
        private String topic_title;
        private int topicid;
        private String type;
        /**
         * uid, videoid and dynamicid are long while rid and topicid are int; code passing these
         * between classes must keep the wider type to avoid truncation.
         */
        private long uid;
        /**
         * upnum, viewnum and room_usercount are Strings while likenum and replynum are ints, so
         * the string counts must be parsed before any arithmetic, and a non-numeric value fails
         * there rather than here.
         */
        private String upnum;
        private String video_domain;
        private String video_flow;
        private String video_title;
        /**
         * video_url and videourl are two distinct fields; only videourl has a setter, so updating
         * it leaves getVideo_url unchanged.
         */
        private String video_url;
        private long videoid;
        private String videourl;
        private String viewnum;
        private String w;
        private boolean isfans;

        public String getDesc() {
            return desc;
        }

        public String getActitle() {
            return actitle;
        }

        public int getAnchor() {
            return anchor;
        }

        public long getDynamicid() {
            return dynamicid;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public int getIsAct() {
            return isAct;
        }

        public int getIsfollow() {
            return isfollow;
        }

        /**
         * Only the fields with setters (headimage, imageurl, isfollow, likenum, replynum, status,
         * uid, upnum, videoid, videourl, isfans) can change after loading through this API; the
         * others keep the values they were loaded with.
         */
        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public int getIslike() {
            return islike;
        }

        public int getLikenum() {
            return likenum;
        }

        public void setLikenum(int likenum) {
            this.likenum = likenum;
        }

        public int getLive() {
            return live;
        }

        public String getNickname() {
            return nickname;
        }

        public int getReplynum() {
            return replynum;
        }

        public void setReplynum(int replynum) {
            this.replynum = replynum;
        }

        public int getRid() {
            return rid;
        }

        public String getRoom_usercount() {
            return room_usercount;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public String getShareurl() {
            return shareurl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<Topic> getTopicTitleArr() {
            return topicTitleArr;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public int getTopicid() {
            return topicid;
        }

        public String getType() {
            return type;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getUpnum() {
            return upnum;
        }

        public void setUpnum(String upnum) {
            this.upnum = upnum;
        }

        public String getVideo_domain() {
            return video_domain;
        }

        public String getVideo_flow() {
            return video_flow;
        }

        public String getVideo_title() {
            return video_title;
        }

        public String getVideo_url() {
            return video_url;
        }

        public long getVideoid() {
            return videoid;
        }

        public void setVideoid(long videoid) {
            this.videoid = videoid;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getViewnum() {
            return viewnum;
        }

        public String getW() {
            return w;
        }

        public void setIsfans(boolean isfans) {
            this.isfans = isfans;
        }
    }
}
