/*
 * Shows a centred dialog announcing an obtained gift, built from a StarWishBannerBean.DataBean. It
 * loads a gift image by URL and shows text made of the name followed by a highlighted count.
 * Unlike the sibling dialogs, create only constructs the dialog, so the caller must call show. The
 * close icon dismisses it, and the dismissal is forwarded to the OnDismissListener supplied at
 * construction.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.StarWishBannerBean;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class CongratulationsObtainDialog extends BaseDialog {


    private ImageView con_obtain_dismiss_iv;
    private ImageView con_obtain_iv;
    private TextView con_obtain_tv;

    private Context mContext;
    private StarWishBannerBean.DataBean dataBean;
    /**
     * Optional; when it is null, dismissal notifies no one.
     */
    private OnDismissListener boxDismissListener;

    public static CongratulationsObtainDialog create(Context context, StarWishBannerBean.DataBean dataBean, OnDismissListener boxDismissListener){

        return new CongratulationsObtainDialog(context,dataBean,boxDismissListener);
    }

    public CongratulationsObtainDialog(@NotNull Context context, StarWishBannerBean.DataBean dataBean, OnDismissListener boxDismissListener) {
        super(context);

        mContext = context;
        this.dataBean = dataBean;
        this.boxDismissListener = boxDismissListener;
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        con_obtain_dismiss_iv.setOnClickListener(view->{

            dismiss();

        });
    }

    @Override
    protected void initView() {
        super.initView();
        con_obtain_dismiss_iv = (ImageView) findViewById(R.id.con_obtain_dismiss_iv);
        con_obtain_iv = (ImageView) findViewById(R.id.con_obtain_iv);
        con_obtain_tv = (TextView) findViewById(R.id.con_obtain_tv);


        // Without a dataBean, the image and text keep whatever the layout defines.
        if (dataBean != null) {
            // The URL is the toResourceUrl result for a fixed base path with vip_gid and ".png"
            // appended, so a vip_gid of 12 gives a URL ending in "12.png". icon_gift_default is
            // passed as the placeholder.
            ImageLoader.loadUrlWithResPlaceholder(
                    mContext,
                    DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.cdn.example/resource/mobile/image/gift/mgift") + dataBean.getVip_gid()+".png",
                    con_obtain_iv,
                    R.drawable.icon_gift_default
            );

            String vipCount = dataBean.getVipCount();

            // A single space separates the name from the count, which is why the span starts one
            // position past the name's length.
            String numSty = dataBean.getName()+" " + vipCount;

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(numSty);

            // lastIndexOf finds the last match, so the colour lands on the count at the end even if
            // the name already contains the count text. For example, name "Gift" and vipCount "x3" give "Gift
            // x3", with start 5 and end 7.
            int startIndex = numSty.lastIndexOf(vipCount);
            int endIndex = vipCount.length()+startIndex;

            // SPAN_INCLUSIVE_EXCLUSIVE extends the colour to text inserted at the start of the
            // count but not to text appended after it; the colour comes from the color_ede1a2
            // resource.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ede1a2)),startIndex,endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            con_obtain_tv.setText(spannableStringBuilder);

        }

    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_congratulations_obtain;
    }

    /**
     * Runs BaseDialog's own handling first, then notifies boxDismissListener if one was given.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if(boxDismissListener!=null){

            boxDismissListener.onDismiss();
        }


    }

    /**
     * Returning true asks BaseDialog for centred placement.
     */
    @Override
    protected boolean isCenter() {
        return true;
    }

    public interface OnDismissListener{

        void onDismiss();

    }

}
