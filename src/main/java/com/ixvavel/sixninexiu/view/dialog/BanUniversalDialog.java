/*
 * Shows a notice dialog built from a BanUniversalBean. initView binds the views of
 * dialog_banuniversal. initDatas picks the title from the bean's type, appends each non-empty bean
 * field to the text already in its TextView, and hides each view whose field is empty. The three
 * account lines (name, id, number) are kept exactly as shown, label included, and joined with
 * newlines into the copy text. initDatas also wires the copy, help and confirm buttons and gets
 * the clipboard service from the stored context.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BanUniversalBean;

public class BanUniversalDialog extends BaseDialog {

    /**
     * Set only by the bean constructor; initDatas uses it to get the clipboard service.
     */
    Context context;

    public BanUniversalDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The constructor that create uses; it keeps the bean and context that initDatas reads.
     */
    public BanUniversalDialog(@NonNull Context context, BanUniversalBean bean) {
        super(context);
        this.universalBean = bean;
        this.context = context;
    }

    public static BanUniversalDialog create(Context context, BanUniversalBean bean) {
        return new BanUniversalDialog(context, bean);
    }

    private TextView tv_toptitle; //标题
    private TextView tv_topreason;//原因
    private TextView tv_toptime;//时间
    private TextView tv_topcontent;//说明
    private LinearLayout ll_bottom;//帐号信息布局
    private TextView tv_bottomtitle;//帐号信息标题
    private ImageView ban_iv_copy;//帐号信息复制
    private TextView tv_bottomname;//帐号信息名字
    private TextView tv_bottomid;//帐号信息id
    private TextView tv_bottomnumber;//帐号信息 靓号
    private TextView tv_help;//查看帮助
    private TextView tv_confirm;//知道了

    private BanUniversalBean universalBean;
    private ClipboardManager cm;
    private ClipData mClipData;
    private String copyVaule = "";
    private String firstVaule = "";
    private String secondVaule = "";
    private String thirdVaule = "";

    @Override
    protected int getContentView() {
        return R.layout.dialog_banuniversal;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_toptitle = (TextView) findViewById(R.id.ban_tv_toptitle);
        tv_topreason = (TextView) findViewById(R.id.ban_tv_topreason);
        tv_toptime = (TextView) findViewById(R.id.ban_tv_toptime);
        tv_topcontent = (TextView) findViewById(R.id.ban_tv_topcontent);
        ll_bottom = (LinearLayout) findViewById(R.id.ban_ll_bottom);
        tv_bottomtitle = (TextView) findViewById(R.id.ban_tv_bottomtitle);
        ban_iv_copy = (ImageView) findViewById(R.id.ban_iv_copy);
        tv_bottomname = (TextView) findViewById(R.id.ban_tv_bottomname);
        tv_bottomid = (TextView) findViewById(R.id.ban_tv_bottomid);
        tv_bottomnumber = (TextView) findViewById(R.id.ban_tv_bottomnumber);
        tv_help = (TextView) findViewById(R.id.ban_tv_help);
        tv_confirm = (TextView) findViewById(R.id.ban_tv_confirm);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Types 1, 2 and 3 each set their own title, and any other type keeps the title from the
        // layout. Only type 3 hides the account block.
        if (universalBean.getType() == 1) {//封禁
            tv_toptitle.setText("封禁提示");
        } else if (universalBean.getType() == 2) {//直播间关闭提示
            tv_toptitle.setText("直播间关闭提示");
        } else if (universalBean.getType() == 3) {//注册提示
            ll_bottom.setVisibility(View.GONE);
            tv_toptitle.setText("注册提示");
        }
        //封禁原因
        if (!TextUtils.isEmpty(universalBean.getBanReason())) {
            // The reason is appended after the layout's label text, inside double quotes and
            // followed by "。".
            tv_topreason.setText(tv_topreason.getText().toString() + "\"" + universalBean.getBanReason() + "\"。");
        } else {
            tv_topreason.setVisibility(View.GONE);
        }
        //解封时间
        if (!TextUtils.isEmpty(universalBean.getUnBlockTime())) {
            tv_toptime.setText(tv_toptime.getText().toString() + universalBean.getUnBlockTime());
        } else {
            tv_toptime.setVisibility(View.GONE);
        }
        //昵称
        if (!TextUtils.isEmpty(universalBean.getNickName())) {
            tv_bottomname.setText(tv_bottomname.getText().toString() + universalBean.getNickName());
            // The copied line holds the full view text, label prefix included, not the bare
            // nickname.
            firstVaule = tv_bottomname.getText().toString();
        } else {
            tv_bottomname.setVisibility(View.GONE);
        }
        //id
        if (!TextUtils.isEmpty(universalBean.getUid())) {
            tv_bottomid.setText(tv_bottomid.getText().toString() + universalBean.getUid());
            secondVaule = tv_bottomid.getText().toString();
        } else {
            tv_bottomid.setVisibility(View.GONE);
        }
        //靓号
        if (!TextUtils.isEmpty(universalBean.getBeatyNumber())) {
            tv_bottomnumber.setText(tv_bottomnumber.getText().toString() + universalBean.getBeatyNumber());
            thirdVaule = tv_bottomnumber.getText().toString();
        } else {
            tv_bottomnumber.setVisibility(View.GONE);
        }
        // A line whose field is empty stays "", but its newline remains; for example, with only an
        // id the copy text is "\n" + id line + "\n".
        copyVaule = firstVaule + "\n" + secondVaule + "\n" + thirdVaule;
        //复制监听
        final View.OnClickListener copyListener = new BanUniversalCopyClickListener(this);
        // A click first puts mClipData on the clipboard, then hands the view to
        // BanUniversalCopyClickListener. cm and mClipData are assigned at the end of this method,
        // before any click can arrive.
        ban_iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cm.setPrimaryClip(mClipData);
                copyListener.onClick(v);
            }
        });
        //查看帮助
        tv_help.setOnClickListener(new SubPageOpenListener(this));
        //知道了
        tv_confirm.setOnClickListener(new BanUniversalDismissListener(this));

        cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Built once from the final copyVaule, so later changes to the views are not reflected in
        // what is copied.
        mClipData = ClipData.newPlainText("Label", copyVaule);
        // The account text is written to the primary clip only when copy is tapped.
    }


    @Override
    protected float setDialogWith() {
        return 0.75f;
    }
}
