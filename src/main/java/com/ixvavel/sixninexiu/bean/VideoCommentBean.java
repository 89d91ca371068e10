/*
 * Holds one page of video comments as a read-only tree: an outer object wraps a data block with a
 * comment count, an isowner value and a list of comment entries. Each entry may carry a nested
 * ReplyInfo. No setter or constructor assigns any field, so every value stays at its default (0 or
 * null) until something writes the private fields directly.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class VideoCommentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stored apart from commentList, so it need not match that list's size, and the list may
         * still be null while this count is above zero.
         */
        private int commentCount;
        private List<CommentListBean> commentList;
        /**
         * Separate from the isowner field of each CommentListBean; they are read through different
         * getters, and nothing here copies one into the other.
         */
        private int isowner;

        public int getCommentCount() {
            return commentCount;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public int getIsowner() {
            return isowner;
        }

        public static class CommentListBean {
            private String addtime;
            private String content;
            private String commentId;
            private String headimage;
            private int isanchor;
            private int isowner;
            private String nickname;
            private String tonickname;
            private String touid;
            private String uid;
            private ReplyInfo replyInfo;

            public String getAddtime() {
                return addtime;
            }

            public String getContent() {
                return content;
            }

            public String getCommentId() {
                return commentId;
            }

            public String getHeadimage() {
                return headimage;
            }

            public int getIsanchor() {
                return isanchor;
            }

            public int getIsowner() {
                return isowner;
            }

            public String getNickname() {
                return nickname;
            }

            public String getTonickname() {
                return tonickname;
            }

            public String getTouid() {
                return touid;
            }

            public String getUid() {
                return uid;
            }

            public ReplyInfo getReplyInfo() {
                return replyInfo;
            }
        }
    }
}
