/*
 * Bottom-anchored, undimmed dialog that lists room background images in a three-column grid and
 * lets the user choose one for the room. create builds and shows it at once. initView sets up the
 * grid and starts the list request, whose result goes to LiveRoomBgImageCallback holding this
 * dialog. Grid clicks go to MBLiveBackgroundItemClickListener, and a change request goes to
 * RoomBgUpdateCallback together with the chosen item. The package-visible final methods
 * formatChecked and setRoomBg can be reached by those helpers.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LiveRoomBgAdapter;
import com.ixvavel.sixninexiu.bean.LiveRoomBgImageBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.view.SpaceItemDecoration;

import java.util.ArrayList;

public class MBLiveBackgroundSettingDialog extends BaseDialog implements View.OnClickListener {
    private static final int MSG_TIME = 1;
    Context mContext;
    RoomInfo mRoomInfo;
    /**
     * formatChecked marks entries in this list, and the list is separate from the adapter created
     * in initView.
     */
    ArrayList<LiveRoomBgImageBean.DataBean.ListBean> imageList = new ArrayList<>();
    private RecyclerView rvRoomBg;
    LiveRoomBgAdapter roomBgAdapter;
    private Dialog loadingDialog;


    private MBLiveBackgroundSettingDialog(@androidx.annotation.NonNull Context context, RoomInfo mRoomInfo) {
        super(context);
        this.mContext = context;
        this.mRoomInfo = mRoomInfo;
    }

    public static MBLiveBackgroundSettingDialog create(Context context, RoomInfo mRoomInfo) {
        MBLiveBackgroundSettingDialog dialog = new MBLiveBackgroundSettingDialog(context, mRoomInfo);
        // The dialog is shown before it is returned, so callers always get a visible dialog.
        dialog.show();
        return dialog;
    }

    @Override
    protected boolean isBottomPop() {
        return true;
    }

    /**
     * Each entry is reset, so only entries whose url equals the room's background stay checked.
     * For example, with background "b" and urls [a, b, c], the flags become false, true, false.
     * getUrl and mRoomInfo must be non-null.
     */
    final void formatChecked() {
        for (LiveRoomBgImageBean.DataBean.ListBean bean : imageList) {
            if (bean.getUrl().equals(mRoomInfo.getBackGround())) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
        }
    }

    private void getRoomBgImages() {
        NSRequestParams params = new NSRequestParams();
        // Concatenating with "" turns the numeric rid into the string the params expect.
        params.add("rid", mRoomInfo.getRid() + "");
        SixNineClient.getInstance().getAsync("https://api.live-app.example/live/audoconnectV2/getBackGroundList", params, new LiveRoomBgImageCallback(this));
    }

    final void setRoomBg(final LiveRoomBgImageBean.DataBean.ListBean result) {
        // Picking the current background does nothing: no spinner and no request. TextUtils.equals
        // treats two nulls as equal.
        if (TextUtils.equals(mRoomInfo.getBackGround(), result.getUrl())) {
            return;
        }
        showProgressDialog("正在加载");
        NSRequestParams params = new NSRequestParams();
        params.add("rid", mRoomInfo.getRid() + "");
        params.add("id", result.getId() + "");
        // The callback receives both this dialog and the chosen item, so it can reach
        // dismissProgressDialog and the bean.
        SixNineClient.getInstance().getAsync("https://api.live-app.example/live/audoconnectV2/setBackGround", params, new RoomBgUpdateCallback(this, result));
    }

    public void dismissProgressDialog() {
        // Nothing happens if the spinner was never created or is already hidden, so repeated calls
        // have no effect.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showProgressDialog(String loadMessage) {
        // The spinner is created once and reused, so a later call with a different loadMessage
        // still shows the first message.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createProgressDialog2(mContext, loadMessage, true);
        }
        loadingDialog.show();
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_mblive_background_setting;
    }

    @Override
    protected float setBackgroundDimAlpha() {
        // Zero goes to BaseDialog as the dim alpha for this bottom sheet.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        rvRoomBg = (RecyclerView) findViewById(R.id.rv_room_bg);
        // Three columns, scrolling vertically, not reversed.
        rvRoomBg.setLayoutManager(
                new GridLayoutManager(
                        mContext, 3, RecyclerView.VERTICAL, false));
        // 6dp is converted to pixels for the spacing between grid cells.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(SizeUtils.dp2px(6.0F));
        rvRoomBg.addItemDecoration(itemDecoration);
        roomBgAdapter = new LiveRoomBgAdapter();
        rvRoomBg.setAdapter(roomBgAdapter);
        roomBgAdapter.setItemClickListener(new MBLiveBackgroundItemClickListener(this));
        // The list request starts as soon as the views exist; mRoomInfo must be non-null here,
        // whereas initDatas checks it.
        getRoomBgImages();
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        if (mRoomInfo != null) {
            mRoomInfo.getRoomType();
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }


    @Override
    public void onClick(View v) {
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


}
