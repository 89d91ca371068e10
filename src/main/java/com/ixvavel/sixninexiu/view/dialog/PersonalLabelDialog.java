/*
 * Bottom-anchored, full-width dialog for reviewing and pruning a user's chosen labels and
 * interests. The constructor stores the configuration and the two selection lists by reference, so
 * edits made here land in the caller's lists. initDatas builds one pager page per recognized
 * config category and marks each option selected when its id appears in the matching selection
 * list. It then merges both selections into the top row, with an "n/20" counter. Tapping a top
 * label removes it from the merged and source lists, clears the flag on the matching option in
 * every category and redraws everything, while Save dismisses and reports click type 2 through the
 * inherited onClickCallback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.ViewPagerAdapter;
import com.ixvavel.sixninexiu.bean.GetPersonConfigResultInfo;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.LabelsView;

import java.util.ArrayList;
import java.util.List;

public class PersonalLabelDialog extends BaseDialog implements View.OnClickListener, LabelsView.OnLabelClickListener {
    private TextView mTvBack;
    private TextView mTvSave;
    private LabelsView mLvLabelTop;
    /**
     * Merged list shown in the top LabelsView: all entries of mLabelsDatas followed by all of
     * mInterestDatas; its size drives the counter.
     */
    List<LabelBean> mLabelsInterest;
    /**
     * This and the next three fields hold the full option list of each category, taken from the
     * config; their isSelect flags are what each page renders.
     */
    List<LabelBean> mMyLabels;
    List<LabelBean> mWatchLabels;
    List<LabelBean> mEatLabels;
    List<LabelBean> mPlayLabels;
    List<LabelBean> mListenLabels;
    /**
     * Currently chosen own labels and chosen interests; these are the caller's lists unless null
     * was passed.
     */
    List<LabelBean> mLabelsDatas;
    List<LabelBean> mInterestDatas;
    private Context mContext;
    private GetPersonConfigResultInfo mLabelInfo;
    private ViewPager mMoretabViewPager;
    private List<View> mView;
    private List<String> mTitle;
    private DiscoveryPagerTipsTabSrip mMoretabIndicator;
    private TextView mTvLableNum;
    private LabelsView mMyLvLabel; // 我的标签
    private LabelsView mWatchLvLabel;// 喜欢看
    private LabelsView mEatLvLabel; // 喜欢吃
    private LabelsView mPlayLvLabel; // 喜欢玩
    private LabelsView mListenLvLabel; // 喜欢听
    ScrollView mScrollView;

    /**
     * Private so instances come from create, which also shows the dialog; labelsDatas and
     * interestDatas may be null and are replaced with empty lists in initDatas.
     */
    private PersonalLabelDialog(@androidx.annotation.NonNull Context context, GetPersonConfigResultInfo labelInfo, List<LabelBean> labelsDatas, List<LabelBean> interestDatas) {
        super(context);
        mContext = context;
        mLabelInfo = labelInfo;
        mLabelsDatas = labelsDatas;
        mInterestDatas = interestDatas;
    }


    /**
     * Returns a dialog that is already shown, so the caller attaches callbacks after display.
     */
    public static PersonalLabelDialog create(Context context, GetPersonConfigResultInfo getPersonConfigInfo, List<LabelBean> labelsDatas, List<LabelBean> interestDatas) {
        PersonalLabelDialog personalLabelDialog = new PersonalLabelDialog(context, getPersonConfigInfo, labelsDatas, interestDatas);
        personalLabelDialog.show();
        return personalLabelDialog;
    }


    @Override
    protected boolean isBottomPop() {
        return true;
    }


    @Override
    protected float setDialogWith() {
        return 1.0f;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_personal_label;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mLvLabelTop = (LabelsView) findViewById(R.id.lv_label);
        mTvLableNum = (TextView) findViewById(R.id.tv_lable_num);
        mScrollView = (ScrollView) findViewById(com.ixvavel.xjj.R.id.scroll_view);
        mMoretabViewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        mMoretabIndicator = (DiscoveryPagerTipsTabSrip) findViewById(R.id.moretab_indicator);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mTvBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mLvLabelTop.setOnLabelClickListener(this);
    }

    @Override
    protected void initDatas() {
        // Null selection lists become empty so the later loops over them can run. Order matters:
        // setDatas fills the pages from the selections, setTopDatas tags own labels with type
        // "label" and merges, and setListDatas relies on that tag to preselect them. setLabelNum
        // writes to mTvLableNum, so initView must already have run.
        super.initDatas();
        mTitle = new ArrayList<>();
        mView = new ArrayList<>();
        mLabelsInterest = new ArrayList<>();
        if (mLabelsDatas == null) {
            mLabelsDatas = new ArrayList<>();
        }
        if (mInterestDatas == null) {
            mInterestDatas = new ArrayList<>();
        }

        setDatas();
        setTopDatas();
        setListDatas();
    }

    private void setDatas() {
        // Walks the config entries in the order given; each recognized name appends a title and a
        // page together, which keeps mTitle and mView index-aligned for the adapter. Unrecognized
        // names are skipped. Without config, initTabs is not called and the pager gets no adapter.
        if (mLabelInfo != null && mLabelInfo.getData() != null) {
            List<GetPersonConfigResultInfo.PersonConfigInfo> configInfo = mLabelInfo.getData();

            for (int i = 0; i < configInfo.size(); i++) {
                if (TextUtils.equals(configInfo.get(i).getName(), "label")) {
                    mTitle.add("我的标签");
                    mMyLabels = configInfo.get(i).getList();
                    mView.add(setLabelView());
                    setLabelDatas(true);
                } else if (TextUtils.equals(configInfo.get(i).getName(), "watch")) {
                    mTitle.add("喜欢看");
                    mWatchLabels = configInfo.get(i).getList();
                    mView.add(setWatchView());
                    setWatchDatas(true);
                } else if (TextUtils.equals(configInfo.get(i).getName(), "eat")) {
                    mTitle.add("喜欢吃");
                    mEatLabels = configInfo.get(i).getList();
                    mView.add(setEatView());
                    setEatDatas(true);
                } else if (TextUtils.equals(configInfo.get(i).getName(), "play")) {
                    mTitle.add("喜欢玩");
                    mPlayLabels = configInfo.get(i).getList();
                    mView.add(setPlayView());
                    setPlayDatas(true);
                } else if (TextUtils.equals(configInfo.get(i).getName(), "listen")) {
                    mTitle.add("喜欢听");
                    mListenLabels = configInfo.get(i).getList();
                    mView.add(setListenView());
                    setListenDatas(true);
                }
            }
            initTabs();
        }
    }

    /**
     * 设置顶部标签数据
     */
    private void setTopDatas() {
        // Tags every chosen own label as "label" so setListDatas can preselect it and onLabelClick
        // knows which source list to remove it from; interest entries keep the type they arrived
        // with.
        for (int i = 0; i < mLabelsDatas.size(); i++) {
            mLabelsDatas.get(i).setType("label");
        }
        // Own labels come first: with 2 labels and 3 interests, positions 0–1 are labels, 2–4 are
        // interests, and the counter reads 5/20.
        mLabelsInterest.addAll(mLabelsDatas);
        mLabelsInterest.addAll(mInterestDatas);
        setLabelNum();
    }

    /**
     * 设置顶部标签列表数据
     */
    void setListDatas() {
        // Redraws the whole top row from mLabelsInterest and selects only entries typed "label";
        // in the 2+3 example selects becomes [0, 1], so interests appear unselected. setSelects is
        // skipped when nothing matches.
        if (mLabelsInterest != null && mLvLabelTop != null) {
            mLvLabelTop.setLabelItems(mLabelsInterest, new PersonalLabelTextProvider(this));
            List<Integer> selects = new ArrayList<>();
            for (int i = 0; i < mLabelsInterest.size(); i++) {
                if (TextUtils.equals(mLabelsInterest.get(i).getType(), "label")) {
                    selects.add(i);
                }
            }
            if (selects.size() > 0) {
                mLvLabelTop.setSelects(selects);
            }
        }
    }

    /**
     * 设置标签数量
     */
    void setLabelNum() {
        if (mLabelsInterest == null) {
            mTvLableNum.setText(String.format("%s/20", 0));
            mTvLableNum.setTextColor(Color.parseColor("#1A1A1A"));
        } else {
            mTvLableNum.setText(String.format("%s/20", mLabelsInterest.size()));
            // The accent color is used only when the size equals exactly 20; every other size gets
            // the dark color.
            if (mLabelsInterest.size() == 20) {
                mTvLableNum.setTextColor(Color.parseColor("#FF6389"));
            } else {
                mTvLableNum.setTextColor(Color.parseColor("#1A1A1A"));
            }

        }
    }

    private View setLabelView() {
        // Inflated with no parent; the view becomes a pager page through mView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_for_label_item, null);
        mMyLvLabel = (LabelsView) view.findViewById(R.id.lv_label);
        mMyLvLabel.setOnLabelClickListener(new LabelClickListener(this));
        return view;
    }

    /**
     * 设置我的标签
     */
    void setLabelDatas(boolean isInitData) {
        // Rebuilds the page from mMyLabels: names become the label texts, and the indexes of
        // selected items become the selection, in the same order. With isInitData true, the flags
        // are first recomputed by matching ids against mLabelsDatas. With false, the existing
        // flags are used as refreshDatas or the page's listener left them. Example: option ids [a,
        // b, c] with chosen [c] give selects [2]. Does nothing while the view or list is missing
        // or empty.
        if (mMyLvLabel != null && mMyLabels != null && mMyLabels.size() != 0) {
            List<String> label_data = new ArrayList<>();
            List<Integer> selects = new ArrayList<>();

            for (int i = 0; i < mMyLabels.size(); i++) {
                // Overwrites the type so later code treats these options as own labels.
                mMyLabels.get(i).setType("label");
                label_data.add(mMyLabels.get(i).getName());
                // 重新进来初始化数据，获取选中数据
                if (isInitData) {
                    mMyLabels.get(i).setSelect(false);
                    for (int j = 0; j < mLabelsDatas.size(); j++) {
                        if (TextUtils.equals(mMyLabels.get(i).getId(), mLabelsDatas.get(j).getId())) {
                            mMyLabels.get(i).setSelect(true);
                            break;
                        }
                    }
                }
                if (mMyLabels.get(i).isSelect()) {
                    selects.add(i);
                }
            }
            mMyLvLabel.setLabels(label_data);
            if (selects.size() > 0) {
                mMyLvLabel.setSelects(selects);
            }
        }
    }


    private View setWatchView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_for_interest_item, null);
        mWatchLvLabel = (LabelsView) view.findViewById(R.id.lv_label);
        mWatchLvLabel.setOnLabelClickListener(new WatchLabelClickListener(this));
        return view;
    }

    /**
     * 设置喜欢看
     */
    void setWatchDatas(boolean isInitData) {
        // Same pattern as setLabelDatas, but tags items "watch" and matches ids against
        // mInterestDatas rather than mLabelsDatas.
        if (mWatchLvLabel != null && mWatchLabels != null && mWatchLabels.size() != 0) {
            List<String> label_data = new ArrayList<>();
            List<Integer> selects = new ArrayList<>();

            for (int i = 0; i < mWatchLabels.size(); i++) {
                mWatchLabels.get(i).setType("watch");
                label_data.add(mWatchLabels.get(i).getName());
                // 重新进来初始化数据，获取选中数据
                if (isInitData) {
                    mWatchLabels.get(i).setSelect(false);
                    for (int j = 0; j < mInterestDatas.size(); j++) {
                        if (TextUtils.equals(mWatchLabels.get(i).getId(), mInterestDatas.get(j).getId())) {
                            mWatchLabels.get(i).setSelect(true);
                            break;
                        }
                    }
                }
                if (mWatchLabels.get(i).isSelect()) {
                    selects.add(i);
                }
            }
            mWatchLvLabel.setLabels(label_data);
            if (selects.size() > 0) {
                mWatchLvLabel.setSelects(selects);
            }
        }
    }

    private View setEatView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_for_interest_item, null);
        mEatLvLabel = (LabelsView) view.findViewById(R.id.lv_label);
        // Unlike the other pages, this one uses PersonalLabelClickListener.
        mEatLvLabel.setOnLabelClickListener(new PersonalLabelClickListener(this));
        return view;
    }
    /**
     * 设置喜欢吃
     */
    void setEatDatas(boolean isInitData) {
        // Same pattern for the eat category, tagged "eat" and matched against mInterestDatas.
        if (mEatLvLabel != null && mEatLabels != null && mEatLabels.size() != 0) {
            List<String> label_data = new ArrayList<>();
            List<Integer> selects = new ArrayList<>();

            for (int i = 0; i < mEatLabels.size(); i++) {
                mEatLabels.get(i).setType("eat");
                label_data.add(mEatLabels.get(i).getName());
                // 重新进来初始化数据，获取选中数据
                if (isInitData) {
                    mEatLabels.get(i).setSelect(false);
                    for (int j = 0; j < mInterestDatas.size(); j++) {
                        if (TextUtils.equals(mEatLabels.get(i).getId(), mInterestDatas.get(j).getId())) {
                            mEatLabels.get(i).setSelect(true);
                            break;
                        }
                    }
                }
                if (mEatLabels.get(i).isSelect()) {
                    selects.add(i);
                }
            }
            mEatLvLabel.setLabels(label_data);
            if (selects.size() > 0) {
                mEatLvLabel.setSelects(selects);
            }
        }
    }

    private View setPlayView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_for_interest_item, null);
        mPlayLvLabel = (LabelsView) view.findViewById(R.id.lv_label);
        mPlayLvLabel.setOnLabelClickListener(new PlayLabelClickListener(this));
        return view;
    }

    /**
     * 设置喜欢玩
     */
    void setPlayDatas(boolean isInitData) {
        // Same pattern for the play category, tagged "play" and matched against mInterestDatas.
        if (mPlayLvLabel != null && mPlayLabels != null && mPlayLabels.size() != 0) {

            List<String> label_data = new ArrayList<>();
            List<Integer> selects = new ArrayList<>();

            for (int i = 0; i < mPlayLabels.size(); i++) {
                mPlayLabels.get(i).setType("play");
                label_data.add(mPlayLabels.get(i).getName());
                // 重新进来初始化数据，获取选中数据
                if (isInitData) {
                    mPlayLabels.get(i).setSelect(false);
                    for (int j = 0; j < mInterestDatas.size(); j++) {
                        if (TextUtils.equals(mPlayLabels.get(i).getId(), mInterestDatas.get(j).getId())) {
                            mPlayLabels.get(i).setSelect(true);
                            break;
                        }
                    }
                }
                if (mPlayLabels.get(i).isSelect()) {
                    selects.add(i);
                }
            }
            mPlayLvLabel.setLabels(label_data);
            if (selects.size() > 0) {
                mPlayLvLabel.setSelects(selects);
            }
        }
    }

    private View setListenView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_for_interest_item, null);
        mListenLvLabel = (LabelsView) view.findViewById(R.id.lv_label);
        mListenLvLabel.setOnLabelClickListener(new ListenLabelClickListener(this));
        return view;
    }

    /**
     * 设置喜欢听
     */
    void setListenDatas(boolean isInitData) {
        // Same pattern for the listen category, tagged "listen" and matched against
        // mInterestDatas.
        if (mListenLvLabel != null && mListenLabels != null && mListenLabels.size() != 0) {
            List<String> label_data = new ArrayList<>();
            List<Integer> selects = new ArrayList<>();

            for (int i = 0; i < mListenLabels.size(); i++) {
                mListenLabels.get(i).setType("listen");
                label_data.add(mListenLabels.get(i).getName());
                // 重新进来初始化数据，获取选中数据
                if (isInitData) {
                    mListenLabels.get(i).setSelect(false);
                    for (int j = 0; j < mInterestDatas.size(); j++) {
                        if (TextUtils.equals(mListenLabels.get(i).getId(), mInterestDatas.get(j).getId())) {
                            mListenLabels.get(i).setSelect(true);
                            break;
                        }
                    }
                }
                if (mListenLabels.get(i).isSelect()) {
                    selects.add(i);
                }
            }
            mListenLvLabel.setLabels(label_data);
            if (selects.size() > 0) {
                mListenLvLabel.setSelects(selects);
            }
        }
    }

    private void refreshDatas(List<LabelBean> listLables, LabelBean labelBean, String type) {
        // Clears isSelect on the first option whose id equals the removed label's id, then redraws
        // all five pages with isInitData false so they show the current flags. A null list causes
        // nothing to happen, not even the redraw.
        if (listLables != null) {
            for (int i = 0; i < listLables.size(); i++) {
                if (TextUtils.equals(labelBean.getId(), listLables.get(i).getId())) {
                    listLables.get(i).setSelect(false);
                    break;
                }
            }
            setLabelDatas(false);
            setWatchDatas(false);
            setEatDatas(false);
            setPlayDatas(false);
            setListenDatas(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeated taps, as judged by CommonUtil.isQuickClick.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_back:
                dismiss();
                break;
            case R.id.tv_save:
                // Dismisses first, then reports type 2; the result lives in the selection lists
                // that were edited in place.
                dismiss();
                if (onClickCallback != null)
                    onClickCallback.onClickType(2);
                break;
        }

    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        // position indexes mLabelsInterest, the list last given to the top view, and the size
        // check ignores stale positions. The entry is removed by equals from the merged list, and
        // also from mLabelsDatas when typed "label", otherwise from mInterestDatas. Example: with
        // merged [L1, L2, I1], tapping position 2 removes I1 from the merged list and from the
        // interests, and the counter drops to 2/20. The category flags are then cleared and the
        // top row and counter rebuilt.
        if (mLabelsInterest.size() > position) {
            LabelBean labelBean = mLabelsInterest.get(position);
            mLabelsInterest.remove(labelBean);
            if (TextUtils.equals(labelBean.getType(), "label")) {
                mLabelsDatas.remove(labelBean);
            } else {
                mInterestDatas.remove(labelBean);
            }
            // 改状态
            refreshDatas(mMyLabels, labelBean, "label");
            refreshDatas(mWatchLabels, labelBean, "watch");
            refreshDatas(mEatLabels, labelBean, "eat");
            refreshDatas(mPlayLabels, labelBean, "play");
            refreshDatas(mListenLabels, labelBean, "listen");

            setListDatas();
            setLabelNum();
        }
    }

    void removeDatas(LabelBean labelBean) {
        // Removes every entry whose id matches from all three lists. Nothing is redrawn, so the
        // top row and counter must be refreshed separately. Does nothing if any list or the label
        // is null.
        if (mLabelsInterest != null && mLabelsDatas != null && mInterestDatas != null && labelBean != null) {

            for (int i = 0; i < mLabelsInterest.size(); i++) {
                if (TextUtils.equals(mLabelsInterest.get(i).getId(), labelBean.getId())) {
                    mLabelsInterest.remove(i);
                    // Steps back after a removal so the element shifted into index i is also
                    // checked: removing b from ids [a, b, b] leaves [a], not [a, b].
                    i--;
                }
            }

            for (int i = 0; i < mLabelsDatas.size(); i++) {
                if (TextUtils.equals(mLabelsDatas.get(i).getId(), labelBean.getId())) {
                    mLabelsDatas.remove(i);
                    i--;
                }
            }

            for (int i = 0; i < mInterestDatas.size(); i++) {
                if (TextUtils.equals(mInterestDatas.get(i).getId(), labelBean.getId())) {
                    mInterestDatas.remove(i);
                    i--;
                }
            }
        }

    }

    /**
     * 判断标签数量是否够20个
     */
    boolean setPrompt(boolean type) {
        // Returns true when the merged list is null. At exactly 20 entries it returns false if
        // type is true, or shows a toast and returns true if type is false. Every other size,
        // including above 20, returns false.
        if (mLabelsInterest == null) {
            return true;
        } else if (mLabelsInterest.size() == 20) {
            if (type) {
                return false;
            } else {
                ToastUtils.showToast("最多只能添加20个标签哦~");
                return true;
            }
        } else {
            return false;
        }
    }

    private void initTabs() {
        // Keeps up to four pages on each side of the current one alive, so with five category
        // pages none falls outside that range.
        mMoretabViewPager.setOffscreenPageLimit(4);
        ViewPagerAdapter adapter = new ViewPagerAdapter(mTitle, mView);
        mMoretabViewPager.setAdapter(adapter);
        mMoretabIndicator.selectTab(0);
        mMoretabIndicator.setTabBottomMargin(0, 0, 0);
        mMoretabIndicator.setTabTextColors(R.color.hall_indcator_select, R.color.hall_indcator_unselect);
        mMoretabIndicator.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
        mMoretabIndicator.setTextSelectSize(mContext.getResources().getDimensionPixelSize(R.dimen.ns_textsize_16));
        mMoretabIndicator.setTabTypeface(Typeface.DEFAULT_BOLD, 0);
        // Binds the indicator to the pager once the adapter and styling are set.
        mMoretabIndicator.setViewPager(mMoretabViewPager);
    }

}
