/*
 * Builds the bottom-sheet menu for a live room: one horizontal row of room actions and, below it,
 * one or two horizontal rows of game entries. initDatas reads the room type, audio, chat-filter
 * and line state from the room fragment, then setTopDatas and setGameDatas fill the rows.
 * onItemClickListner and the game-row onClick turn taps into local toggles, follow-up dialogs and
 * an integer type sent to onClickCallback. One game item carries a countdown: setTime starts it,
 * updateTime advances it through mHandler, and onDismiss stops it by clearing and nulling the
 * handler.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.GameListAdapter;
import com.ixvavel.sixninexiu.adapter.MBLiveMoreAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.LiveMoreBean;
import com.ixvavel.sixninexiu.bean.LiveTaskBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.ConnectMicAnchorManager;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.thirdfunc.micconnect.MicConnectManager;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间更多操作
 */
public class MBLiveMoreDialog extends BaseDialog implements View.OnClickListener, BaseRecyclerAdapter.ItemClickListener {
    private Context mContext;
    private RelativeLayout rl_root;
    private RoundLinearLayout mLlTop;
    private RecyclerView mRecyclerView;
    private View mViewLine;
    private RecyclerView mRvGameTop;
    private RecyclerView mRvGameBottom;

    private int mRoomType;
    private RoomInfo mRoomInfo;
    private int mCurrentLine;
    private boolean mIsAudio;
    /**
     * The true default is replaced by the fragment's allowSwitch in initDatas; it picks the chat
     * item's label and is written back to the fragment when toggled.
     */
    private boolean mIsShowAllChat = true;

    private LiveRoomFragment mMBLiveFragment;
    private MBLiveMoreAdapter mAdapter;
    private HorizontalScrollView mScrollView;

    private ImageView mClosePageIv;
    /**
     * Kept as one instance so upDataUpRunwayStatus can relabel the item already in the adapter's
     * list instead of rebuilding the list.
     */
    private LiveMoreBean upRunwayBean;

    private MBLiveMoreDialog(@androidx.annotation.NonNull Context context, RoomInfo roomInfo, LiveRoomFragment fragment) {
        super(context);
        mContext = context;
        mRoomInfo = roomInfo;
        mMBLiveFragment = fragment;
    }

    /**
     * The constructor is private, so dialogs come only from here, and each is shown before it is
     * returned; callers keep the result to call refreshTaskState or updateGameRedPointDateAndView
     * later.
     */
    public static MBLiveMoreDialog create(Context context, RoomInfo roomInfo, LiveRoomFragment fragment) {
        MBLiveMoreDialog dialog = new MBLiveMoreDialog(context, roomInfo, fragment);
        dialog.show();
        return dialog;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_mblive_more;
    }

    @Override
    protected boolean isBottomPop() {
        return true;
    }

    @Override
    protected float setBackgroundDimAlpha() {
        // Zero leaves the live room behind the sheet undimmed.
        return 0.0f;
    }

    /**
     * Needs initView to have run, because setTopDatas and setGameDatas use the views it finds;
     * initEvents in turn needs the mAdapter that setTopDatas creates. Fragment values are read
     * once here, so the menu shows the state at opening time.
     */
    @Override
    protected void initDatas() {
        super.initDatas();
        if (mRoomInfo != null) {
            mRoomType = mRoomInfo.getRoomType();
        }
        if (mMBLiveFragment != null){
            mIsAudio = mMBLiveFragment.audioOnly;
        }
        SvgaResourceManager.Companion.getInstance().startDownloadThread();
        mIsShowAllChat = mMBLiveFragment.allowSwitch;
        mCurrentLine = mMBLiveFragment.lineState;
        setTopDatas();
        setGameDatas();
    }

    /**
     * Game list from GameCenterHelper; removeId deletes entries from this same list object, and
     * the row split and the show-all flag are computed after those removals.
     */
    List<Version> gameSource = null;

    /**
     * 获取顶部的数据
     */
    private List<Version> getTopDatas(List<Version> infos) {
        // Takes the first k items: k is 5 when there are at most 10 games, otherwise the larger of
        // 6 and half the count rounded up. Example: 15 games give num 8, so indices 0–7 go to the
        // top row; 12 games give num 6, so indices 0–5.
        List<Version> list = new ArrayList<>();
        int num = (int) Math.ceil(infos.size() / 2.0);//向上取整
        for (int i = 0; i < infos.size(); i++) {
            if (i < (infos.size() > 10 ? (num > 6 ? num : 6) : 5)) {
                list.add(infos.get(i));
            }
        }
        return list;
    }

    /**
     * 获取底部的数据
     */
    private List<Version> getBottomDatas(List<Version> infos) {
        // Complement of getTopDatas with the same threshold, so each item lands in exactly one
        // row: 15 games leave indices 8–14 (7 items) here, and 8 games leave indices 5–7.
        List<Version> list = new ArrayList<>();
        int num = (int) Math.ceil(infos.size() / 2.0);//向上取整
        for (int i = 0; i < infos.size(); i++) {
            if (i >= (infos.size() > 10 ? (num > 6 ? num : 6) : 5)) {
                list.add(infos.get(i));
            }
        }
        return list;
    }

    private void setGameDatas() {
        gameSource = GameCenterHelper.getRoomVersionListData();
        UserBase user = AppGlobals.currentUser;

        // && binds tighter than ||, so the anchor check applies only with a non-null user; any of
        // the three conditions hides both the scroll view and the divider.
        if (user != null && user.getIs_anchor() == 1|| gameSource == null || gameSource.size() <= 0) {
            mScrollView.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        }else{
            mScrollView.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);

            // Several room conditions can apply together; removeId drops only the first entry with
            // an ID and skips an ID that is already gone.
            if (mRoomInfo != null) {
                if(mRoomInfo.getRoomType() == 19){
                    removeId("9996");
                }
                if(mRoomInfo.getRid() == 666 || mRoomInfo.getRid() == 999|| mRoomInfo.getRid() == 5){
                    removeId("9996");
                    removeId("9997");
                    removeId("9998");
                    removeId("30023");
                }
                if (!mRoomInfo.isCelebration_party_game_show()){
                    removeId("32000");
                }
            }

            // The size is checked after the removals: with 5 or fewer games one row shows the
            // whole list and the bottom row is hidden, and above that the list is split between
            // both rows.
            if (gameSource.size() <= 5) {
                mRvGameBottom.setVisibility(View.GONE);
                setAdapter(mRvGameTop, gameSource, gameSource);
            } else {
                mRvGameBottom.setVisibility(View.VISIBLE);
                setAdapter(mRvGameTop, gameSource, getTopDatas(gameSource));
                setAdapter(mRvGameBottom, gameSource, getBottomDatas(gameSource));
            }
        }
    }

    /**
     * Linear search with TextUtils.equals, so a null game ID in the list does not throw; only the
     * first match is removed, and nothing happens if gameSource is null or the ID is absent.
     */
    private void removeId(String id) {
        if (gameSource != null) {
            int removePosition = -1;
            for (int i = 0; i < gameSource.size(); i++) {
                if (TextUtils.equals(gameSource.get(i).getGameId(), id)) {
                    removePosition = i;
                    break;
                }
            }
            if (removePosition != -1) {
                gameSource.remove(removePosition);
            }
        }
    }

    /**
     * Each row gets its own GameListAdapter and click listener. showAll is based on the full list
     * size, so both rows of a 12-game list get true, while datas is the row's own slice.
     */
    private void setAdapter(RecyclerView recyclerView, List<Version> allDatas, List<Version> datas) {
        final GameListAdapter gameAdapter = new GameListAdapter(mRoomInfo);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(gameAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(null);
        gameAdapter.setShowAll(allDatas.size() > 10);
        gameAdapter.setItems(datas);
        // setTime runs for every row but records countdown state only for the row whose items
        // include the game matched by name in setTime.
        setTime(gameAdapter);
        gameAdapter.setItemClickListener(new MBLiveMoreItemClickListener(this, gameAdapter));
    }

    /**
     * Adapter of the row holding the countdown game, or null when no row has it; updateTime and
     * refreshTaskState both do nothing while it is null.
     */
    private GameListAdapter mGameAdapter;
    private int mPosition;//蓄力飞镖游戏位置
    private int mRemainTime;//蓄力飞镖游戏剩余时间

    /**
     * Finds the first item whose name matches, records its adapter and position, shows the
     * fragment's luckCountdown on it and schedules MSG_TIME one second later. mRemainTime starts
     * one below luckCountdown because the current value is already shown: luckCountdown 3 gives 2.
     */
    private void setTime(GameListAdapter gameAdapter) {
        if (mMBLiveFragment == null) {
            return;
        }
        if (gameAdapter != null && gameAdapter.getItems() != null && gameAdapter.getItems().size() > 0) {
            for (int i = 0; i < gameAdapter.getItems().size(); i++) {
                if (TextUtils.equals(gameAdapter.getItems().get(i).getGame_name(), "蓄力飞镖")) {
                    mPosition = i;
                    mRemainTime = mMBLiveFragment.luckCountdown-1;
                    mGameAdapter = gameAdapter;

                    mGameAdapter.getItems().get(mPosition).setRemainTime(mMBLiveFragment.luckCountdown);
                    mGameAdapter.notifyItemChanged(mPosition);
                    // Removing any pending MSG_TIME first keeps at most one tick queued; after
                    // onDismiss the handler is null and no tick is scheduled.
                    if (mHandler != null) {
                        mHandler.removeMessages(MSG_TIME);
                        mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000L);
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        mLlTop = findViewById(R.id.ll_top);
        mRecyclerView = findViewById(R.id.recycler_view);
        // These two IDs come from the com.ixvavel.xjj R class rather than this package's R.
        mViewLine = findViewById(com.ixvavel.xjj.R.id.view_line);
        mScrollView = findViewById(com.ixvavel.xjj.R.id.scroll_view);
        mRvGameTop = findViewById(R.id.rv_game_top);
        mRvGameBottom = findViewById(R.id.rv_game_bottom);
        mClosePageIv = findViewById(R.id.close_page_iv);
    }

    /**
     * List order is screen order. Share is always first and the runway item always follows the
     * mic-dependent group; later code tells items apart only by their integer type (16 share, 1
     * line, 2 mode, 3 chat, 20 runway and so on).
     */
    private void setTopDatas() {
        UserBase user = AppGlobals.currentUser;
        // On first setup mAdapter does not exist yet, so the notify inside is skipped; this call
        // only makes sure upRunwayBean carries the current label.
        upDataUpRunwayStatus();

        List<LiveMoreBean> datas = new ArrayList<>();
        datas.add(new LiveMoreBean("分享", R.drawable.icon_opt_share, 16));//分享

        if (mRoomType != 18 && mRoomType != 19) {
            datas.add(new LiveMoreBean(String.format("路线%s", mCurrentLine + 1), R.drawable.icon_opt_route, 1));
            datas.add(new LiveMoreBean(mIsAudio ? "视频模式" : "音频模式"
                    , mIsAudio ? R.drawable.icon_opt_mode_video : R.drawable.icon_opt_mode_voice
                    , 2));
        }
        datas.add(new LiveMoreBean(mIsShowAllChat ? "只看聊天" : "显示全部"
                , mIsShowAllChat ? R.drawable.icon_opt_chat : R.drawable.icon_opt_all
                , 3));

        // With no connected mics the full tool set appears. During a mic connection only the
        // effects switch appears, plus background settings when the current user's uid equals the
        // room's artist uid.
        if (MicConnectManager.getInstance().getMicNum() == 0) {
            datas.add(new LiveMoreBean("公告", R.drawable.icon_opt_announcement, MBLiveMoreDialog.TYPE_MORE_ANNOUNCEMENT));//公告
            datas.add(new LiveMoreBean("音乐", R.drawable.icon_opt_music, 4));//音乐
            datas.add(new LiveMoreBean("心动", R.drawable.icon_opt_heart, 5));//心动
            datas.add(new LiveMoreBean("团战", R.drawable.icon_opt_team, 6));//团战
            datas.add(new LiveMoreBean("清分", R.drawable.icon_opt_clear, 7));//清分
            datas.add(new LiveMoreBean("特效开关", R.drawable.icon_opt_special_effects, 9));//特效开关
            datas.add(new LiveMoreBean("背景设置", R.drawable.icon_opt_background_setting, 18));//背景设置
        }else{
            //连麦中只展示特效开关
            datas.add(new LiveMoreBean("特效开关", R.drawable.icon_opt_special_effects, 9));//特效开关
        }

        if (MicConnectManager.getInstance().getMicNum() != 0 && user !=null && mRoomInfo.getArtistuid() == user.getUid()){
            datas.add(new LiveMoreBean("背景设置", R.drawable.icon_opt_background_setting, 18));//背景设置
        }

        datas.add(upRunwayBean);

        // Wish settings appear only for an anchor in a room of type 19.
        if (mRoomInfo != null && mRoomInfo.getRoomType() == 19 && user != null && user.getIs_anchor() == 1) {
            datas.add(new LiveMoreBean("心愿设置", R.drawable.icon_opt_wish, 21));//心愿设置
        }
        // A new adapter is created on each call, and initEvents attaches the item click listener
        // to this instance, so initEvents must run after this method.
        mAdapter = new MBLiveMoreAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItems(datas);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mClosePageIv.setOnClickListener(this);
        mAdapter.setItemClickListener(this);
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new TimeUpdateHandler(this);

    /**
     * Item type sent to onClickCallback for the announcement entry, kept apart from the small type
     * numbers used by the other items.
     */
    public static final int TYPE_MORE_ANNOUNCEMENT = 1001;//公告
    /**
     * Message code for the one-second countdown tick queued by setTime and updateTime.
     */
    static final int MSG_TIME = 1;

    @Override
    public void onClick(View v) {
        // Dismisses on any click; the only view registered with this listener is the close icon.
        dismiss();
        if (mMBLiveFragment == null) {
            return;
        }

        if (v.getId() == R.id.close_page_iv) {
            dismiss();
        }
    }


    private void showPhoneAuthDialog() {
        AccountIdentityDialog.Companion.showDialog(getContext(), "9002", null);
    }

    /**
     * Mirrors the global ZalvoTiaApplication.isUpRunway flag into the single runway item. The
     * first call creates upRunwayBean; later calls only rename it and swap its icon, keeping type
     * 20, then redraw the list if the adapter exists.
     */
    private void upDataUpRunwayStatus() {
        if (ZalvoTiaApplication.isUpRunway){
            if (upRunwayBean == null) {
                upRunwayBean = new LiveMoreBean("上跑道", R.drawable.icon_opt_up_runway, 20);
            } else {
                upRunwayBean.setName("上跑道");
                upRunwayBean.setDrawable(R.drawable.icon_opt_up_runway);
            }
        }else{
            if (upRunwayBean == null) {
                upRunwayBean = new LiveMoreBean("不上跑道", R.drawable.icon_opt_no_up_runway, 20);
            } else {
                upRunwayBean.setName("不上跑道");
                upRunwayBean.setDrawable(R.drawable.icon_opt_no_up_runway);
            }
        }

        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新蓄力飞镖倒计时
     */
    final void updateTime() {
        // Each call while mRemainTime is above 0 decrements it, refreshes the item from the
        // fragment's current luckCountdown and queues the next tick. At 0 the item is set to 0 and
        // no tick is queued. Example: starting at 2, two calls reschedule and the third shows 0.
        if (mGameAdapter == null) {
            return;
        }
        if (mRemainTime > 0) {
            mRemainTime--;
            mGameAdapter.getItems().get(mPosition).setRemainTime(mMBLiveFragment.luckCountdown);
            mGameAdapter.notifyItemChanged(mPosition);
            if (mHandler != null) {
                mHandler.removeMessages(MSG_TIME);
                mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000L);
            }
        } else {
            mGameAdapter.getItems().get(mPosition).setRemainTime(0);
            mGameAdapter.notifyItemChanged(mPosition);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Drops every queued tick and nulls the handler, so no countdown update reaches the
        // adapter after the dialog is gone.
        super.onDismiss(dialog);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onItemClickListner(View view, int position) {
        // When onClickCallback is unset, nothing runs at all, not even dismissal.
        if (mAdapter == null || onClickCallback == null) {
            return;
        }
        LiveMoreBean bean = mAdapter.getItems().get(position);
        // The first chain decides dismissal. The line switch and the effects switch dismiss before
        // opening their own dialog, the runway item toggles in place and leaves the menu open, and
        // every other type dismisses. Types 2 and 3 are then handled by the second chain.
        if (bean.getType() == 1) {//切换线路
            dismiss();
            // While a mic connection is pending, the line switch is refused and onClickCallback is
            // not called.
            if (ConnectMicAnchorManager.Companion.isConnectPending()){
                ToastUtils2.showToast("连麦中不允许切换线路");
                return;
            }else {
                LineChangeDialog.create(mContext, mMBLiveFragment);
            }
        } else if (bean.getType() == 9) {//特效开关
            if (mContext == null){
                mContext=AppGlobals.appContext;
            }
            StatisticsUtil.recordEventWithContext(AppGlobals.appContext, "999058");

            dismiss();
            SpecialEffectsDialog.create(mContext);
        } else if (bean.getType() == 20) {//上下跑道
            // The runway state lives on the application class, so it outlasts this dialog and is
            // read again by the next setTopDatas.
            ZalvoTiaApplication.isUpRunway = !ZalvoTiaApplication.isUpRunway;
            upDataUpRunwayStatus();
        }else{
            dismiss();
        }
        // The PK and pending-connection guards return before onClickCallback, so the callback
        // fires only when the mode actually switches. The tapped row's views are relabelled
        // directly, and switchAudioMode receives the new value.
        if (bean.getType() == 2) {//音频模式
            if (mMBLiveFragment == null) {
                return;
            }
            if (mMBLiveFragment.pkPlaying) {
                ToastUtils.showToast("双视频模式下暂时无法使用该功能!");
                return;
            }
            if (ConnectMicAnchorManager.Companion.isConnectPending()){
                ToastUtils2.showToast("连麦中不允许切换音频模式");
                return;
            }

            mIsAudio = !mIsAudio;
            ImageView statusIv = view.findViewById(R.id.iv_state);
            TextView tvName = view.findViewById(R.id.tv_name);
            if (mIsAudio) {
                StatisticsUtil.recordEventWithLog("999047");
                statusIv.setImageResource(R.drawable.icon_opt_mode_video);
                tvName.setText("视频模式");
            } else {
                statusIv.setImageResource(R.drawable.icon_opt_mode_voice);
                tvName.setText("音频模式");
            }
            mMBLiveFragment.switchAudioMode(mIsAudio);
        } else if (bean.getType() == 3) {//显示全部
            // The new value is written straight to the fragment's allowSwitch, so reopening the
            // menu starts from it.
            mIsShowAllChat = !mIsShowAllChat;
            mMBLiveFragment.allowSwitch = mIsShowAllChat;
            ImageView statusIv = view.findViewById(R.id.iv_state);
            TextView tvName = view.findViewById(R.id.tv_name);
            if (mIsShowAllChat) {
                statusIv.setImageResource(R.drawable.icon_opt_all);
                tvName.setText("显示全部");
                ToastUtils.showToast("显示全部");
            } else {
                StatisticsUtil.recordEventWithLog("999048");
                statusIv.setImageResource(R.drawable.icon_opt_chat);
                tvName.setText("只看聊天");
                ToastUtils.showToast("仅显示聊天");
            }
        }
        // Reached for every type except the early returns above, with the bean's type as the only
        // argument.
        onClickCallback.onClickType(bean.getType());
    }

    /**
     * 刷新直播任务
     *
     * @param liveTaskInfo
     */
    public void refreshTaskState(LiveTaskBean liveTaskInfo) {
        // Only the adapter holding the countdown game receives task updates; when there is no such
        // row the call is ignored.
        if (mGameAdapter != null) {
            mGameAdapter.updateTask(liveTaskInfo);
        }
    }

    public void updateGameRedPointDateAndView(String id, boolean isRedPointNotice) {
        // Stores the red-point state through GameCenterHelper, then redraws both game rows in full
        // because the item may sit in either one.
        GameCenterHelper.updateGameRedPointDate(id, isRedPointNotice);
        if (mRvGameTop.getAdapter() != null) {
            mRvGameTop.getAdapter().notifyDataSetChanged();
        }
        if (mRvGameBottom.getAdapter() != null) {
            mRvGameBottom.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * position indexes the given adapter's items, which for a split list is that row's slice, not
     * gameSource.
     */
    final void onClick(GameListAdapter gameAdapter, int position) {
        if (mContext == null || gameAdapter == null || gameAdapter.getItems() == null || gameAdapter.getItems().size() <= 0) {
            return;
        }

        // Users with family_module 1 get ParentsModleHintDialog instead of the game, and the menu
        // stays open.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getFamily_module() == 1) {//青少年模式
            ParentsModleHintDialog dialog = new ParentsModleHintDialog(mContext);
            dialog.show();
            return;
        }

        Version version = gameAdapter.getItems().get(position);
        if (version == null) {
            return;
        }
        // New games are marked as opened in AppConfig before they launch.
        if (version.getGm_isnew() == 1) {
            AppConfig.getInstance().appendHaveOpenGame(version.getGameId());
        }
        // Game ID "-10000" is not launched: it only reports type 19 to the callback and closes the
        // menu.
        if (TextUtils.equals(version.getGameId(), "-10000")) {
            if (onClickCallback != null) {
                onClickCallback.onClickType(19);
            }
            dismiss();
            return;
        } else if ("10001".equals(version.getGameId()) && getContext() != null) {
            version.setRedPointNotice(false);
        }
        gameAdapter.notifyItemChanged(position);
        if (onClickCallback != null) {
            onClickCallback.onClickType(8);
        }
        // mContext is cast to Activity, so the dialog must be created with an Activity context or
        // this throws ClassCastException. Type 8 is reported before the launch.
        GameCenterHelper.onClick((Activity) mContext, version, mRoomInfo, GameCenterHelper.GAME_TYPE_LIVE, true);
        dismiss();
    }
}
