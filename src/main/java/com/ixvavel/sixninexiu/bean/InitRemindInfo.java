/*
 * Wraps a response whose payload is a DataBean, which in turn holds a TaskBean; this class adds
 * only the data field to BaseResultInfo. Readers walk getData().getTask() to reach the counts.
 * Each step yields null until it has been set, so both levels need a null check.
 */
package com.ixvavel.sixninexiu.bean;

public class InitRemindInfo extends BaseResultInfo{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int sign;
        /**
         * tm is the only String in DataBean. The other values are ints and read as 0 when never
         * set.
         */
        private String tm;
        private int diamond_shop_notice;
        private int managernum;
        private TaskBean task;

        public int getDiamond_shop_notice() {
            return diamond_shop_notice;
        }

        public int getManagernum() {
            return managernum;
        }

        public int getSign() {
            return sign;
        }

        public TaskBean getTask() {
            return task;
        }

        public String getTm() {
            return tm;
        }

        public void setDiamond_shop_notice(int diamond_shop_notice) {
            this.diamond_shop_notice = diamond_shop_notice;
        }

        public void setManagernum(int managernum) {
            this.managernum = managernum;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public void setTask(TaskBean task) {
            this.task = task;
        }

        public void setTm(String tm) {
            this.tm = tm;
        }

        public static class TaskBean {

            /**
             * finsh and nofinsh are stored as separate counts with no total kept, so any sum must
             * be computed by the caller.
             */
            private int finsh;
            private int nofinsh;

            public int getFinsh() {
                return finsh;
            }

            public int getNofinsh() {
                return nofinsh;
            }

            public void setFinsh(int finsh) {
                this.finsh = finsh;
            }

            public void setNofinsh(int nofinsh) {
                this.nofinsh = nofinsh;
            }
        }
    }
}
