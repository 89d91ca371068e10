/*
 * Runnable that appends the anchors from a SingleTypeResultInfo to the anchor list of the fragment
 * reached through an AnchorListCallback. It does not notify any adapter itself.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;

final class ResultAppendRunnable
        implements Runnable {
    final AnchorListCallback owner;
    final SingleTypeResultInfo result;

    @Override
    public final void run() {
        owner.getFragment().getAnchors().addAll(result.getData());
    }

    ResultAppendRunnable(AnchorListCallback anchorlistcallback, SingleTypeResultInfo singletyperesultinfo) {
        owner = anchorlistcallback;
        result = singletyperesultinfo;
    }
}
