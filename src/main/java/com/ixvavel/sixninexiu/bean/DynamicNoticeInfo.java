/*
 * Describes one notice about a dynamic: an int action type, text content, a push_source string, an
 * int send_time and a nested ExtraBean with details. ExtraBean groups who acted (fromuid,
 * fromname, fromheadimage, from_type, isAnchor), the target (uid, name, portrait, rid, subid) and
 * media or text snippets (image, videourl, photo_num, msgContent, dynamicContent). No setters are
 * declared, so the values can only be read once filled.
 */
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

    /**
     * Static nested class, so it can be created without an enclosing DynamicNoticeInfo.
     */
    public static class ExtraBean {
        private String fromuid;
        private int from_type;
        /**
         * isAnchor is public, so it can be read directly as well as through getIsAnchor.
         */
        public int isAnchor;
        private String rid;
        /**
         * subid is a long while rid, uid and fromuid are Strings; callers must not assume one id
         * type across these fields.
         */
        private long subid;
        private int type;
        private String videourl;
        private String uid;
        private String name;
        private String image;
        private String portrait;
        private int photo_num;
        private String msgContent;
        private String dynamicContent;
        private String fromname;
        private String fromheadimage;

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

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getPhoto_num() {
            return photo_num;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getDynamicContent() {
            return dynamicContent;
        }

        public String getFromname() {
            return fromname;
        }

        public String getFromheadimage() {
            return fromheadimage;
        }
    }
}
