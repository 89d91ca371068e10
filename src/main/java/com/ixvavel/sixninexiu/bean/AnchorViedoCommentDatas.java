package com.ixvavel.sixninexiu.bean;

import java.util.List;

/** A page of a video's comments, and whether the viewer owns the video (the adapter mode). */
public class AnchorViedoCommentDatas {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AnchorViedoComment> commentList;
        private int isowner;

        public List<AnchorViedoComment> getCommentList() {
            return commentList;
        }

        public int getIsowner() {
            return isowner;
        }
    }
}
