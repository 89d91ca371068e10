package com.ixvavel.sixninexiu.bean;

public class VoiceChaosPkBean {
    private Info info;
    private VoiceChaosContentResult list;

    public Info getInfo() {
        return info;
    }

    public VoiceChaosContentResult getList() {
        return list;
    }

    /** Round state: is_jinji "1" while the round is running, over_second the seconds left. */
    public static class Info {
        private String is_jinji;
        private int over_second;

        public String is_jinji() {
            return is_jinji;
        }

        public int getOver_second() {
            return over_second;
        }
    }
}
