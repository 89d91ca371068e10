/*
 * Bottom popup for writing paid room messages. show(type) builds the popup once, wires its views
 * in initViews, then retitles it for the chosen type. Type 4 (TYPE_BROADCAST) posts the text to
 * the loudspeaker URL, and any other type posts it to the fly-word URL, both with the room id.
 * Plain and VIP emoji pages feed the edit box through item listeners, while a MaxLengthWatcher and
 * updateCountText cap input at 50 characters and show how many remain. A static helper sends
 * fly-word messages without the panel and reports success through SuccessCallback.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.FaceAdapter;
import com.ixvavel.sixninexiu.adapter.ViewListPagerAdapter;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.config.AppConfig;
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class BroadcastInputPanel implements View.OnClickListener {

    public interface SuccessCallback {
        void onSuccess();
    }

    /**
     * Supplies the context and the layout view that show anchors the popup to.
     */
    private LiveRoomView host;
    EditText mEditContent;
    private PopupWindow popup;
    private TextView titleView_txt;
    private View rootView;
    private ImageView mFaceBtn;
    private ImageView vipLiveIcon;
    private LinearLayout mFacePanel;
    private LinearLayout mVIPFacePanel;
    private TextView maxcountview;
    private RelativeLayout mCloseLayout;
    private Button mSubmitBtn;
    Context mContext;
    String roomId;

    int count;
    // Cursor position kept by MaxLengthWatcher while it trims input.
    int selectionStart;
    /**
     * Set by each show call; it selects the title, the button text and which URL submit posts to.
     */
    private int type;

    public final static int TYPE_BROADCAST = 4;

    /**
     * Kept so setMaxLength can detach the previous watcher before attaching a new one.
     */
    private TextWatcher mContentChangeWatcher;


    /**
     * Only stores references; no views exist until the first show, so methods that touch views
     * must not run before it.
     */
    public BroadcastInputPanel(LiveRoomView host, String roomId) {
        this.host = host;
        this.roomId = roomId;
        mContext = host.getContext();

    }

    /**
     * Both branches apply the same 50-character limit and the same visibility states and differ
     * only in title and button text. Both emoji panels start hidden while their toggle icons stay
     * visible.
     */
    private void updateTitleForType() {
        if (type == TYPE_BROADCAST) {
            titleView_txt.setText("发布广播(价格5000九币)");
            setMaxLength(50);
            updateCountText(50);
            mSubmitBtn.setText("发布广播");
            mFaceBtn.setVisibility(View.VISIBLE);
            mFacePanel.setVisibility(View.GONE);
            vipLiveIcon.setVisibility(View.VISIBLE);
            mVIPFacePanel.setVisibility(View.GONE);
        }else{
            titleView_txt.setText("发布飞屏(价格1000九币)");
            setMaxLength(50);
            updateCountText(50);
            mSubmitBtn.setText("发布飞屏");
            mFaceBtn.setVisibility(View.VISIBLE);
            mFacePanel.setVisibility(View.GONE);
            vipLiveIcon.setVisibility(View.VISIBLE);
            mVIPFacePanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the face toggle, the VIP toggle and the submit button, dispatched by
        // view id; the close area gets its own delegating listener.
        int i = v.getId();
        if (i == R.id.face) {
            // Opening the plain panel hides the VIP one, so at most one emoji panel is visible.
            if (mFacePanel.getVisibility() == View.GONE) {
                mVIPFacePanel.setVisibility(View.GONE);
                mFacePanel.setVisibility(View.VISIBLE);
            } else {
                mFacePanel.setVisibility(View.GONE);
            }
        } else if (i == R.id.live_vip_icon) {
            // Users below VIP level 1 get a purchase prompt instead of the VIP panel, and
            // OpenStoreConfirmListener handles the confirm.
            if (AppGlobals.currentUser.getViplevel() < 1) {
                DialogUtils.showPromptDialog(mContext, "VIP表情,是否购买VIP?", AppConfig.levelA, new OpenStoreConfirmListener(this));
            } else {
                if (mVIPFacePanel.getVisibility() == View.GONE) {
                    mFacePanel.setVisibility(View.GONE);
                    mVIPFacePanel.setVisibility(View.VISIBLE);
                } else {
                    mVIPFacePanel.setVisibility(View.GONE);
                }
            }
        } else if (i == R.id.submit) {
            if (mContext != null) {
                // Hides the keyboard before sending, using the window token of the focused view;
                // the cast requires mContext to be an Activity.
                InputMethodManager m = (InputMethodManager) mContext
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (m != null) {
                    m.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(), 0);
                }
            }
            // The trimmed text is what gets sent, so whitespace-only input counts as empty and
            // only shows a prompt.
            String content = mEditContent.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                if (type == TYPE_BROADCAST) {
                    LogUtil2.debug("LiveBroadCastManager", "sendBroadCast(mContent)");
                    sendBroadcast(content);
                } else {
                    LogUtil2.debug("LiveBroadCastManager", "sendBarrage(mContent)");
                    sendBarrage2(content);
                }
            } else {
                DialogUtils.logMessage("请输入内容");
            }
            // Clears the box after every submit, including the empty case, before any server reply
            // arrives.
            mEditContent.setText("");
        }

    }


    /**
     * Runs on the first show only. It looks up views in the popup content, makes this the click
     * listener for submit and both toggles, and builds the paged emoji grids.
     */
    private void initViews() {
        titleView_txt = (TextView) rootView.findViewById(R.id.title);
        mEditContent = (EditText) rootView.findViewById(R.id.editcontent);
        mFaceBtn = (ImageView) rootView.findViewById(R.id.face);
        vipLiveIcon = (ImageView) rootView.findViewById(R.id.live_vip_icon);
        maxcountview = (TextView) rootView.findViewById(R.id.maxcount);
        mFacePanel = (LinearLayout) rootView.findViewById(R.id.face_panel);
        mVIPFacePanel = (LinearLayout) rootView
                .findViewById(R.id.vip_face_panel);

        ViewPager mFaceViewPager = (ViewPager) rootView
                .findViewById(R.id.face_viewpager);
        CirclePageIndicator mFaceViewPagerIndicator = (CirclePageIndicator) rootView
                .findViewById(R.id.face_viewpager_indicator);

        ViewPager mVIPFaceViewPager = (ViewPager) rootView
                .findViewById(R.id.vip_face_viewpager);
        CirclePageIndicator mVIPFaceViewPagerIndicator = (CirclePageIndicator) rootView
                .findViewById(R.id.vip_face_viewpager_indicator);

        mSubmitBtn = (Button) rootView.findViewById(R.id.submit);
        mSubmitBtn.setOnClickListener(this);
        mFaceBtn.setOnClickListener(this);
        vipLiveIcon.setOnClickListener(this);

        int FACE_PAGES = 20;

        ArrayList<View> mFaceViews = new ArrayList<View>();
        // Ceiling division of the plain icon count by 20. For 45 icons: 45/20 = 2, plus 1 for the
        // remainder of 5, gives 3 pages. Each FaceAdapter receives its page index.
        int faceCount = ServerUrls.liveFaceIconsB.length / FACE_PAGES + (ServerUrls.liveFaceIconsB.length % FACE_PAGES > 0 ? 1 : 0);
        for (int i = 0; i < faceCount; i++) {
            GridView gridView = (GridView) View
                    .inflate(mContext, R.layout.live_room_face_gridview,
                            null);

            FaceAdapter mFaceAdapter = new FaceAdapter(mContext, i, false);
            gridView.setAdapter(mFaceAdapter);
            gridView.setOnItemClickListener(new EmojiItemClickListener(this));
            mFaceViews.add(gridView);
        }

        mFaceViewPager.setAdapter(new ViewListPagerAdapter(mFaceViews));
        mFaceViewPagerIndicator.setViewPager(mFaceViewPager);

        // VIP pages divide by 21 instead; 42 icons give exactly 2 pages with no extra page.
        int VIP_PAGES = 21;

        ArrayList<View> mVIPFaceViews = new ArrayList<View>();
        int vipFaceCount = ServerUrls.liveFaceIconsC.length / VIP_PAGES + (ServerUrls.liveFaceIconsC.length % VIP_PAGES > 0 ? 1 : 0);
        for (int i = 0; i < vipFaceCount; i++) {
            GridView gridView = (GridView) View
                    .inflate(mContext, R.layout.live_room_face_gridview,
                            null);

            FaceAdapter mFaceAdapter = new FaceAdapter(mContext, i, true);
            gridView.setAdapter(mFaceAdapter);
            // VIP grids use a different item listener from the plain grids above.
            gridView.setOnItemClickListener(new BroadcastEmojiItemClickListener(this));
            mVIPFaceViews.add(gridView);
        }

        mVIPFaceViewPager.setAdapter(new ViewListPagerAdapter(mVIPFaceViews));
        mVIPFaceViewPagerIndicator.setViewPager(mVIPFaceViewPager);
        mCloseLayout = (RelativeLayout) rootView
                .findViewById(R.id.view_close_btn);
        mCloseLayout.setOnClickListener(new DelegatingClickListener(this));
    }


    private int getInputLength(){
        return this.mEditContent.getText().toString().length ();
    }
    /**
     * Removing the old watcher first keeps repeated show calls from stacking watchers on the same
     * EditText.
     */
    private void setMaxLength(int count){
        this.mEditContent.removeTextChangedListener(this.mContentChangeWatcher);
        this.mContentChangeWatcher = new MaxLengthWatcher(this, count);
        this.mEditContent.addTextChangedListener(this.mContentChangeWatcher);
    }


    public void show(int type) {
        this.type = type;
        CommonUtil.hideKeyboardForActivity(mContext);
        // The popup and its views are built on the first call only and reused afterwards, so
        // initViews runs once.
        if (popup == null) {
            LayoutInflater lipf = LayoutInflater.from(host.getContext());
            View layView = lipf.inflate(R.layout.edit_broadcast, null);
            popup = new PopupWindow(layView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            popup.setTouchable(true);
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            // A fully transparent background drawable is set together with outside touch, which
            // lets a tap outside the popup dismiss it.
            popup.setBackgroundDrawable(new ColorDrawable(0x00000000));

            popup.setAnimationStyle(R.style.bottomAnimation);
            popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popup.setOnDismissListener(new PopupDismissHandler(this));
            popup.update();

            rootView = popup.getContentView();
            initViews();
        }
        popup.showAtLocation(host.getLayoutView(), Gravity.BOTTOM, 0, 0);
        // Retitling comes after showing because the views exist only once initViews has run.
        updateTitleForType();
    }

    /**
     * Posts the room id and the text to the loudspeaker URL; BroadcastResponseHandler handles the
     * reply.
     */
    private void sendBroadcast(String content) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("msg", content);
        client.getWithParams(ServerUrls.sendLoudspeakerUrl, params, new BroadcastResponseHandler(this));
    }

    public void dismiss() {
        // Does nothing if the popup was never built.
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * 余额不足处理
     */
    final void handleInsufficientBalance(Context context, JSONObject response, final int useType) {
        // The toast always appears, but the top-up dialog appears only when the response has a
        // data object. diffMoney defaults to 0 through optLong when that field is absent.
        ToastUtil2.showToast(context.getString(R.string.yue_not_enough));
        JSONObject data = response.optJSONObject("data");
        if (data == null)
            return;
        long diffMoney = data.optLong("diffMoney");
        ZhiFuFastCDialog.Companion.show(context, useType, diffMoney, () -> {
        });
    }

    /**
     * Same request shape as sendBroadcast, but posted to the fly-word URL, with
     * FlyScreenSendHandler handling the reply.
     */
    private void sendBarrage2(String content) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("msg", content);
        client.getWithParams(ServerUrls.sendFlywordUrl, params, new FlyScreenSendHandler(this));
    }

    /**
     * Static variant that needs no panel. It also sends the current user's wealth level as
     * srclevel and hands the caller's callback and context to FlyScreenResponseHandler.
     */
    public static void sendMessageWithCallback(Context context, String roomId, String msg, SuccessCallback callback) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("msg", msg);
        params.put("srclevel", AppGlobals.currentUser.getWealthlevel());
        client.getWithParams(ServerUrls.sendFlywordUrl, params, new FlyScreenResponseHandler(callback, context));
    }

    /**
     * 更新字数提示
     *
     * @param max
     */
    final void updateCountText(int max) {
        // A negative count means the text is over the limit. With max 50 and 53 characters, count
        // is -3, so the label shows 0 and the text is cut to substring(0, 53 - 3), its first 50
        // characters.
        int count = max - getInputLength();
        if (count >= 0) {
            maxcountview.setText("最多能输入" + count + "字");
        } else {
            maxcountview.setText("最多能输入" + 0 + "字");
            mEditContent.setText(mEditContent.getText().toString().substring(0,getInputLength() + count));
        }
    }
}
