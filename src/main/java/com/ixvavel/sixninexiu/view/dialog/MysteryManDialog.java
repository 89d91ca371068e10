/*
 * Bottom-anchored, full-width dialog with two entries, out and more; each dismisses the dialog and
 * then reports a type code through onClickCallback. The base dialog's hooks supply the layout,
 * view lookup, listener wiring and data binding. initView must fill mTvOut and mTvMore before
 * initEvents and initDatas use them. The out entry's visibility depends on the user bean's type
 * and anchorOrUser values, and on whether mUid is the signed-in user's uid.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

/**
 * desc   : 神秘人弹窗
 */
public class MysteryManDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private UserBean mUserBean;
    private TextView mTvOut;
    private TextView mTvMore;
    /**
     * Uid compared with the signed-in user's uid in initDatas.
     */
    private long mUid;

    private MysteryManDialog(@NonNull Context context, UserBean userBean,long uid) {
        super(context);
        mContext = context;
        mUserBean = userBean;
        mUid = uid;
    }

    /**
     * Builds the dialog and shows it at once, so callers receive an instance that is already
     * visible.
     */
    public static MysteryManDialog create(Context context, UserBean userBean, long uid) {
        MysteryManDialog dialog = new MysteryManDialog(context, userBean, uid);
        dialog.show();
        return dialog;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Without a user bean, the out entry keeps its layout-defined visibility, and the own-uid
        // check below is skipped too.
        if (mUserBean == null) {
            return;
        }
        int type = mUserBean.getType();
        int anchorOrUser = mUserBean.getAnchorOrUser();
        // The out entry shows only for types 8, 2 or 1 with anchorOrUser other than 4. For
        // example, type 2 with anchorOrUser 3 shows it, while type 2 with 4, or type 5, hides it.
        if (type == 8
                || type == 2
                || type == 1) {
            if (anchorOrUser != 4) {
                mTvOut.setVisibility(View.VISIBLE);
            }else{
                mTvOut.setVisibility(View.GONE);
            }
        }else{
            mTvOut.setVisibility(View.GONE);
        }
        // Runs after the type check, so it overrides it: the entry is hidden when mUid equals the
        // current user's uid.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == mUid) {
            mTvOut.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mTvOut.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();

        mTvOut = (TextView) findViewById(R.id.tv_out);
        mTvMore = (TextView) findViewById(R.id.tv_more);
    }

    @Override
    public void onClick(View v) {
        // Ignores quick repeated taps so a callback cannot fire twice.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            // Both entries dismiss first and then report 1 for out or 2 for more; with no callback
            // set, a tap only closes the dialog.
            case R.id.tv_out:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
                break;
            case R.id.tv_more:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(2);
                }
                break;
        }
    }

    @Override
    protected boolean isBottomPop() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_mystery_man;
    }

    @Override
    protected float setBackgroundDimAlpha() {
        return 0.4f;
    }

    @Override
    protected float setDialogWith() {
        return 1.0F;
    }
}
