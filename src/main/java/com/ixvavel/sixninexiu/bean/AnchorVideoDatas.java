/*
 * Nests a list of AnchorVideo items inside DataBean; getVideo returns null if the list was never
 * filled.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

/** A page of an anchor's videos. */
public class AnchorVideoDatas {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AnchorVideo> video;

        public List<AnchorVideo> getVideo() {
            return video;
        }
    }
}
