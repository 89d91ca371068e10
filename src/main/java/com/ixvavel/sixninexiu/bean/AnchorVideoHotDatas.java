/*
 * Nests a list of AnchorVideoHot entries as ranklist inside DataBean; both getters return null
 * when their field was never set.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

/** The hot-video rank. */
public class AnchorVideoHotDatas {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AnchorVideoHot> ranklist;

        public List<AnchorVideoHot> getRanklist() {
            return ranklist;
        }
    }
}
