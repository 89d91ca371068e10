package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class PasterEffectResp {
    private int code;
    private PasterEffectResp.PasterEffectData data;

    public int getCode() {
        return code;
    }

    public PasterEffectResp.PasterEffectData getData() {
        return data;
    }

    public static class PasterEffectData {
        private List<SpecialBean> giftList;
        private List<SpecialBean> punishList;

        public List<SpecialBean> getGiftList() {
            return giftList;
        }

        public List<SpecialBean> getPunishList() {
            return punishList;
        }
    }
}
