/*
 * Shows a room's fan ranking: the top three users fill slots in a header view and the rest go into
 * a ListView. onActivityCreated reads the roomId argument, and when it is non-empty loadFans
 * requests the ranking with an MBRankResponseHandler that is given this fragment. The root view is
 * built once and kept in view, so later onCreateView calls reuse it, and onDestroy detaches it
 * from its parent.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.HostRankAdapter;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.List;

public class RoomRankFragment extends BaseFragment {
    View loadingLayout;
    ListView mListView; //列表
    LinearLayout emptyView;//空视图
    /**
     * Cached root; once it is non-null, headView and every rank field have already been bound by
     * initView.
     */
    private View view;
    View headView;

    private LinearLayout rankOneLayout;
    private TextView rankOneName;
    private TextView rankOneMoney;
    private LinearLayout rankTwoLayout;
    private TextView rankTwoName;
    private TextView rankTwoMoney;
    private LinearLayout rankThreeLayout;
    private TextView rankThreeName;
    private TextView rankThreeMoney;
    private ImageView rankBackgroud;
    private HostRankAdapter mHostRankAdapter;
    /**
     * Room id from the roomId argument, sent as the rid request parameter.
     */
    private String rid;
    private View viewLin;
    private TextView title;



    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.mb_rank, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and runs initView; later calls return the same view, which
        // works because onDestroy removed it from its old parent.
        if (view == null) {
            view = super.onCreateView(inflater, container, savedInstanceState);
            // Inflated before initView, which adds it as the list header and looks up the
            // top-three views inside it.
            headView = inflater.inflate(R.layout.mb_rank_head_view, null);
            initView();
        }
        return view;
    }


    private void initView() {
        mListView = view.findViewById(R.id.mb_rank_lv);
        loadingLayout = view.findViewById(com.ixvavel.xjj.R.id.loading_layout);
        title = view.findViewById(com.ixvavel.sixninexiu.R.id.title);
        if (getActivity() != null) {
            title.setText(getActivity().getResources().getString(R.string.mb_rank_title));
        }
        view.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);
        // The header is added once here, before bindRanking sets any adapter on the list.
        mListView.addHeaderView(headView);
        emptyView = view.findViewById(R.id.mb_emptyview);
        rankTwoLayout = headView.findViewById(R.id.rank_two);
        rankOneLayout = headView.findViewById(R.id.rank_one);
        rankThreeLayout = headView.findViewById(R.id.rank_three);
        rankTwoName = headView.findViewById(R.id.rank_two_name);
        rankTwoMoney = headView.findViewById(R.id.rank_two_money);
        rankOneName = headView.findViewById(R.id.rank_one_name);
        rankOneMoney = headView.findViewById(R.id.rank_one_money);
        rankThreeName = headView.findViewById(R.id.rank_three_name);
        rankThreeMoney = headView.findViewById(R.id.rank_three_money);
        rankBackgroud = headView.findViewById(R.id.rank_backgroud_gray);


    }

    private void loadFans() {
        // No request is made while the fragment is detached from an activity.
        if (getActivity() == null){
            return;
        }
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        client.getWithParams("https://api.live.example/room/getroomfans", params, new MBRankResponseHandler(this));
    }


    @Override
    public String getFragmentTag() {
        return "手机直播间排行";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            rid = getArguments().getString("roomId");
        }
        // Without a room id, nothing is requested or bound.
        if (!TextUtils.isEmpty(rid)) {
            loadFans();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A View can have only one parent, so the cached root must leave its old container before
        // a later onCreateView returns it again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /**
     * 绑定主播排行数据
     */
    final void bindRanking(@NonNull List<UserBase> list) {
        // Sizes 1 to 3 fill the slots that have users and show the placeholder text with an empty
        // amount in the rest, then give the whole list to a HostRankAdapter with flag false.
        // Larger lists fill all three slots and give only the entries from index 3 on to an
        // adapter with flag true; for 5 users, indexes 0 to 2 fill the slots and the list shows 2
        // rows.
        if (list.size() == 1) {
            bindRankOne(list.get(0));
            bindRankTwo(null);
            bindRankThree(null);
        } else if (list.size() == 2) {
            bindRankOne(list.get(0));
            bindRankTwo(list.get(1));
            bindRankThree(null);
        } else if (list.size() == 3) {
            bindRankOne(list.get(0));
            bindRankTwo(list.get(1));
            bindRankThree(list.get(2));
        } else {
            bindRankOne(list.get(0));
            bindRankTwo(list.get(1));
            bindRankThree(list.get(2));
            //其余列表
            List<UserBase> subUsers = list.subList(3, list.size());
            mHostRankAdapter = new HostRankAdapter(getActivity(), subUsers, true);
            mListView.setAdapter(mHostRankAdapter);
        }
        // 三条及以下时列表使用全部数据
        if (list.size() <= 3) {
            mHostRankAdapter = new HostRankAdapter(getActivity(), list, false);
            mListView.setAdapter(mHostRankAdapter);
        }

    }


    /**
     * Null shows the placeholder name and clears the amount; otherwise the amount is totalprice
     * turned into text by concatenating an empty string.
     */
    private void bindRankOne(@Nullable UserBase rankOne) {
        if (rankOne != null) {
            rankOneName.setText(rankOne.getNickname());
            rankOneMoney.setText(rankOne.getTotalprice() + "");
        } else {
            rankOneName.setText("虚位以待");
            rankOneMoney.setText("");
        }
    }

    private void bindRankTwo(@Nullable UserBase rankTwo) {
        if (rankTwo != null) {
            rankTwoName.setText(rankTwo.getNickname());
            rankTwoMoney.setText(rankTwo.getTotalprice() + "");
        } else {
            rankTwoName.setText("虚位以待");
            rankTwoMoney.setText("");
        }
    }

    private void bindRankThree(@Nullable UserBase rankThree) {
        if (rankThree != null) {
            rankThreeName.setText(rankThree.getNickname());
            rankThreeMoney.setText(rankThree.getTotalprice() + "");
        } else {
            rankThreeName.setText("虚位以待");
            rankThreeMoney.setText("");
        }
    }
}
