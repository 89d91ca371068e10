/*
 * Carries an int code and a PasterEffectData that keeps two separate ArrayLists of SpecialBean,
 * one under giftList and one under punishList.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;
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
        /**
         * Declared as ArrayList rather than List, so anything assigned here must be that concrete
         * type.
         */
        private ArrayList<SpecialBean> giftList;
        private ArrayList<SpecialBean> punishList;

        public ArrayList<SpecialBean> getGiftList() {
            return giftList;
        }

        public ArrayList<SpecialBean> getPunishList() {
            return punishList;
        }
    }
}
