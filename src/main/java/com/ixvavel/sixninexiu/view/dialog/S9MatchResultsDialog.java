/*
 * Shows the outcome of a two-sided PK match in a dialog built from one S9PKResultsBean. Once
 * initView has found the views, initDatas picks the overall result icon from the bean's succ code.
 * It then fills the left and right anchor slots from getPkResult and the top user slot on each
 * side from getUserMvp. initEvents wires the close and detail buttons, and the detail button opens
 * a web page for the room through AdvertiseActivity, adding the token when one is present. Every
 * dismissal reports type 0 to onClickCallback so the host can react.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.S9PKResultsBean;
import com.ixvavel.sixninexiu.bean.S9TeamListBean;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.List;

/**
 * 比赛结果弹窗
 */
public class S9MatchResultsDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private CircleImageFrameView mIvHeadLeft;  // 左侧主播头像
    private ImageView mIvCrownLeft; // 左侧结果
    private TextView mTvNameLeft;   // 左侧主播昵称
    private TextView mTvNumLeft;    // 左侧主播送礼积分
    private CircleImageFrameView mIvHeadRight;  // 右侧主播头像
    private ImageView mIvCrownRight;    // 右侧结果
    private TextView mTvNameRight;   // 右侧主播昵称
    private TextView mTvNumRight;    // 右侧主播送礼积分
    private ImageView mIvHeadLeftOne;   // 左侧用户头像
    private ImageView mIvHeadRightOne;  // 右侧用户头像
    private ImageView mTvDetail;    // 详情
    private ImageView mIvResult;    // 当前PK结果

    /**
     * Source of all displayed data; when it is null, initDatas returns early and every view keeps
     * its layout default.
     */
    private S9PKResultsBean mPkResultsBean;
    /**
     * Kept as text and parsed to an int only when the detail page is opened.
     */
    private String roomId;
    private String token;

    private ImageView mIvClose;

    /**
     * Private so callers go through create, which does not call show(), so the caller must show
     * the dialog itself.
     */
    private S9MatchResultsDialog(@NonNull Context context, S9PKResultsBean pkResultsBean, String roomId,String token) {
        super(context);
        this.mContext = context;
        this.mPkResultsBean = pkResultsBean;
        this.roomId = roomId;
        this.token = token;
    }

    public static S9MatchResultsDialog create(Context context, S9PKResultsBean pkResultsBean, String roomId, String token) {
        return new S9MatchResultsDialog(context, pkResultsBean, roomId,token);
    }

    @Override
    protected float setDialogWith() {
        return 1.0f;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_s9_match_results;
    }

    /**
     * 跳转H5详情页
     */
    private void openH5Detail() {
        try {
            // A null or non-numeric roomId throws NumberFormatException here; the catch below logs
            // it and no page is opened.
            int r_room_id = Integer.parseInt(roomId);
            // The token query parameter is added only when a token is present; otherwise the URL
            // carries just os and rid.
            String url = TextUtils.isEmpty(token) ?
                    "https://www.live-site.example/activity/ac2022/s13Qualifying/index/index.html?os=1&rid=" + r_room_id :
                    "https://www.live-site.example/activity/ac2022/s13Qualifying/index/index.html?os=1&rid=" + r_room_id + "&token=" + token;
            AdvertiseActivity.start(mContext, false, url);
        } catch (Exception e) {
            LogUtil2.log(e.getMessage());
        }
    }

    /**
     * 设置主播头像
     */
    private void setAnchorHead(List<S9TeamListBean> list) {
        // Requires exactly two entries, index 0 for the left anchor and index 1 for the right; any
        // other size leaves the anchor views untouched.
        if (mContext == null || list == null || list.size() != 2) return;
        S9TeamListBean leftBean = list.get(0);
        S9TeamListBean rightBean = list.get(1);
        mTvNameLeft.setText(!TextUtils.isEmpty(leftBean.getNickname()) ? leftBean.getNickname() : "");
        mTvNameRight.setText(!TextUtils.isEmpty(rightBean.getNickname()) ? rightBean.getNickname() : "");
        // Scores pass through transformPrice, so totals of a million or more show in W units.
        mTvNumLeft.setText(transformPrice(leftBean.getTotalprice()));
        mTvNumRight.setText(transformPrice(rightBean.getTotalprice()));
        ImageLoader.loadImage(mContext, leftBean.getHeadimage(), mIvHeadLeft);
        ImageLoader.loadImage(mContext, rightBean.getHeadimage(), mIvHeadRight);
        // 设置左边主播PK胜利结果
        if (leftBean.getSucc() == 1) {
            mIvCrownLeft.setVisibility(View.VISIBLE);
        }else {
            mIvCrownLeft.setVisibility(View.GONE);
        }
        // Each side is judged on its own succ flag, so both crowns or neither may show.
        if (rightBean.getSucc() == 1) {
            mIvCrownRight.setVisibility(View.VISIBLE);
        }else {
            mIvCrownRight.setVisibility(View.GONE);
        }
    }

    /**
     * 设置用户头像
     */
    private void setHead(ImageView view, String headImg, String nickname) {
        if (mContext == null) return;
        // That nickname always gets the bundled mystery avatar instead of the network image,
        // whatever headImg holds.
        if (TextUtils.equals(nickname, "神秘人")) {
            view.setImageResource(R.drawable.sendgift_mystery_head_icon);
        }else {
            ImageLoader.loadImage(mContext, headImg, view);
        }
    }

    /**
     * 设置用户头像大小
     */
    private void setHeadWidth(View view, int width) {
        // Makes the view square: both dimensions take the same pixel value, set on the view's
        // existing layout params object and then reapplied.
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置用户头像
     */
    private void setUserHead(List<List<S9TeamListBean>> list) {
        // Expects two sublists, left then right; only the first user of each sublist is displayed.
        if (mContext == null || list == null || list.size() != 2) return;
        List<S9TeamListBean> leftList = list.get(0);
        List<S9TeamListBean> rightList = list.get(1);
        // 设置左边用户头像
        if (leftList.size() >= 1) {
            mIvHeadLeftOne.setVisibility(View.VISIBLE);
            setHead(mIvHeadLeftOne, leftList.get(0).getHeadimage(), leftList.get(0).getNickname());
        }else {
            // An empty side gets the empty-seat image, but its visibility is not changed here, so
            // it keeps the layout's setting.
            mIvHeadLeftOne.setImageResource(R.drawable.icon_s10_user_empty);
        }
        // 设置右边用户头像
        if (rightList.size() >= 1) {
            mIvHeadRightOne.setVisibility(View.VISIBLE);
            setHead(mIvHeadRightOne, rightList.get(0).getHeadimage(), rightList.get(0).getNickname());
        }else {
            mIvHeadRightOne.setImageResource(R.drawable.icon_s10_user_empty);
        }
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        if (mPkResultsBean == null) return;
        int succ = mPkResultsBean.getSucc();
        // succ 1 shows the win icon and 2 the lose icon; any other value, including 0, shows the
        // third icon.
        if (succ == 1) {
            mIvResult.setImageResource(R.drawable.icon_s9_win);
        }else if (succ == 2){
            mIvResult.setImageResource(R.drawable.icon_s9_lose);
        }else {
            mIvResult.setImageResource(R.drawable.icon_s9_level);
        }
        setAnchorHead(mPkResultsBean.getPkResult());
        setUserHead(mPkResultsBean.getUserMvp());
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);
        mTvDetail.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mIvHeadLeft = findViewById(R.id.iv_head_left);
        mIvCrownLeft = findViewById(R.id.iv_crown_left);
        mTvNameLeft = findViewById(R.id.tv_name_left);
        mTvNumLeft = findViewById(R.id.tv_num_left);
        mIvHeadRight = findViewById(R.id.iv_head_right);
        mIvCrownRight = findViewById(R.id.iv_crown_right);
        mTvNameRight = findViewById(R.id.tv_name_right);
        mTvNumRight = findViewById(R.id.tv_num_right);
        mIvHeadLeftOne = findViewById(R.id.iv_head_left_one);
        mIvHeadRightOne = findViewById(R.id.iv_head_right_one);
        mTvDetail = findViewById(R.id.tv_detail);
        mIvResult = findViewById(R.id.iv_result);
        // This id comes from the com.ixvavel.xjj R class, and onClick matches against the same
        // class, so both must change together.
        mIvClose = findViewById(com.ixvavel.xjj.R.id.iv_close);
    }

    @Override
    public void onClick(View v) {
        // Returns early when CommonUtil.isFastClick() is true, so a quick second tap does not open
        // the detail page again.
        if (CommonUtil.isFastClick()) return;
        switch (v.getId()) {
            case com.ixvavel.xjj.R.id.iv_close:     // 关闭弹窗
                dismiss();
                break;
            case R.id.tv_detail:    // 查看详情
                openH5Detail();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including the one from the close button, and reports click type
        // 0 to the host.
        super.onDismiss(dialog);
        if (onClickCallback != null) {
            onClickCallback.onClickType(0);
        }
    }

    /**
     * Values below 1,000,000 are shown as they are. Larger ones are divided by 10,000 with one
     * truncated decimal: 1234567 gives 123, then 4567/1000 = 4, so "123.4W"; 1000999 gives
     * "100.0W".
     */
    public String transformPrice(long price) {
        if (price < 1000000) {
            return String.valueOf(price);
        } else {
            return price / 10000 + "." + (price%10000)/1000 + "W";
        }
    }

}
