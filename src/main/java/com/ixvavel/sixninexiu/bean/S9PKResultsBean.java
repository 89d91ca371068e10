/*
 * Holds the result team rows, an int succ, and userMvp, a nested list whose inner lists each hold
 * S9TeamListBean rows.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class S9PKResultsBean {
    private List<S9TeamListBean> pkResult;
    private int succ;
    private List<List<S9TeamListBean>> userMvp;

    public List<S9TeamListBean> getPkResult() {
        return pkResult;
    }

    public int getSucc() {
        return succ;
    }

    public List<List<S9TeamListBean>> getUserMvp() {
        return userMvp;
    }
}
