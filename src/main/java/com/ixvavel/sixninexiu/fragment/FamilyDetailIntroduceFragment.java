/*
 * Shows a family's notice text under a fixed title. The text is read from the fragment arguments
 * under "content", and a placeholder message is used when it is not a valid string.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.AppUtils;

public class FamilyDetailIntroduceFragment extends BaseBroadcastFragment {
    private TextView noticeView;
    private static final String TAG = "FamilyDetailIntroduceFragment";

    public FamilyDetailIntroduceFragment() {
    }


    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.family_detail_introducel, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment is already attached to an activity when it is created.
        getActivity().getWindow().setSoftInputMode(3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() must be set, because it is used without a null check before "content" is
        // read.
        bindNotice(rootView, getArguments().getString("content"));
        return rootView;
    }

    /**
     * Sets the title from the family_notice resource, reveals the shadow line, and fills the
     * notice view; AppUtils.isValidString decides between the given text and the placeholder.
     */
    private void bindNotice(View view, String nicticeStr) {
        ((TextView) view.findViewById(R.id.title)).setText(getResources().getString(R.string.family_notice));
        noticeView = view.findViewById(R.id.family_notice);
        View shadow = view.findViewById(R.id.line_shadow);
        shadow.setVisibility(View.VISIBLE);
        if ((AppUtils.isValidString(nicticeStr))) {
            noticeView.setText(nicticeStr);
        } else {
            noticeView.setText("还没有家族公告哦~");
        }
    }
}
