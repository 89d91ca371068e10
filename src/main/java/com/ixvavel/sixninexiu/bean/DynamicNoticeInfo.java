package com.ixvavel.sixninexiu.bean;

public class DynamicNoticeInfo {
    private int acttype;
    private String content;
    private ExtraBean extra;
    private String push_source;
    private int send_time;

    public int getActtype() {
        return acttype;
    }

    public String getContent() {
        return content;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public String getPush_source() {
        return push_source;
    }

    public int getSend_time() {
        return send_time;
    }

    public static class ExtraBean {
        private String fromuid;
        private int from_type;
        public int isAnchor;
        private String rid;
        private long subid;
        private int type;
        private String videourl;

        public String getFromuid() {
            return fromuid;
        }

        public int getFrom_type() {
            return from_type;
        }

        public int getIsAnchor() {
            return isAnchor;
        }

        public String getRid() {
            return rid;
        }

        public long getSubid() {
            return subid;
        }

        public int getType() {
            return type;
        }

        public String getVideourl() {
            return videourl;
        }
    }
}
