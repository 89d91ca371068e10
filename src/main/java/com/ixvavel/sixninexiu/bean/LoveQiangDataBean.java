/*
 * Wraps a response payload in one nested LoveGBQBean, adding only the data field to
 * BaseResultInfo. The nested class keeps seven String values and one int, over_second, each with
 * plain accessors. Its toString renders all eight fields.
 */
package com.ixvavel.sixninexiu.bean;

public class LoveQiangDataBean extends BaseResultInfo{

    /**
     * Stays null until setData is called, so a chain such as getData().getName() needs a null
     * check first.
     */
    private LoveGBQBean data;

    public LoveGBQBean getData() {
        return data;
    }

    public void setData(LoveGBQBean data) {
        this.data = data;
    }

    public static class LoveGBQBean{

        private String name;
        private String image;
        private String uname;
        private String uimage;
        private String rid;
        /**
         * over_second is the only numeric field; uid, auid and rid are all kept as Strings.
         */
        private int over_second;
        private String uid;
        private String auid;

        public String getAuid() {
            return auid;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getOver_second() {
            return over_second;
        }

        public String getRid() {
            return rid;
        }

        public String getUid() {
            return uid;
        }

        public String getUimage() {
            return uimage;
        }

        public String getUname() {
            return uname;
        }

        public void setAuid(String auid) {
            this.auid = auid;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOver_second(int over_second) {
            this.over_second = over_second;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUimage(String uimage) {
            this.uimage = uimage;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and over_second is not, and a null field
            // prints as 'null'. For example, name "a", over_second 30 and everything else unset
            // gives LoveGBQBean{name='a', image='null', uname='null', uimage='null', rid='null',
            // over_second=30, uid='null', auid='null'}.
            return "LoveGBQBean{" +
                    "name='" + name + '\'' +
                    ", image='" + image + '\'' +
                    ", uname='" + uname + '\'' +
                    ", uimage='" + uimage + '\'' +
                    ", rid='" + rid + '\'' +
                    ", over_second=" + over_second +
                    ", uid='" + uid + '\'' +
                    ", auid='" + auid + '\'' +
                    '}';
        }
    }
}
