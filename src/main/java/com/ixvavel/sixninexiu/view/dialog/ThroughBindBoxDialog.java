/*
 * Centered dialog that lists the show_gift entries of a StarWishBannerBean.DataBean in a
 * horizontal RecyclerView and closes from a dismiss icon. initView finds the views, sizes the list
 * by item count and attaches ThroughBindBoxAdapter. initEvents then wires the icon, so it relies
 * on initView having set bind_box_dismiss_iv. Any dismissal reaching onDismiss is forwarded to the
 * optional BoxDismissListener passed to the constructor.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.ThroughBindBoxAdapter;
import com.ixvavel.sixninexiu.bean.StarWishBannerBean;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;

import org.jetbrains.annotations.NotNull;

public class ThroughBindBoxDialog extends BaseDialog implements View.OnClickListener {

    private StarWishBannerBean.DataBean dataBean;
    private Context mContext;
    private RecyclerView bind_box_rv;
    private ImageView bind_box_dismiss_iv;
    private BoxDismissListener boxDismissListener;

    public ThroughBindBoxDialog(@NotNull Context context, StarWishBannerBean.DataBean data, BoxDismissListener listener) {
        super(context);
        this.mContext = context;
        this.dataBean = data;
        this.boxDismissListener = listener;
    }

    /**
     * Only builds the dialog. Unlike WebActivityDialog.create, it does not show it, so the caller
     * must call show.
     */
    public static ThroughBindBoxDialog create(Context context, StarWishBannerBean.DataBean dataBean, BoxDismissListener listener){
        return new ThroughBindBoxDialog(context, dataBean, listener);
    }

    @Override
    protected boolean isCenter() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_through_blind_box;
    }

    @Override
    protected void initView() {
        super.initView();

        bind_box_dismiss_iv = findViewById(R.id.bind_box_dismiss_iv);
        bind_box_rv = findViewById(R.id.bind_box_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bind_box_rv.setLayoutManager(layoutManager);

        // With more than two gifts, the width becomes 0 dp, which in a ConstraintLayout means
        // match constraints, so the row fills its constrained space. With two or fewer, the row
        // wraps its content, so 1 gift takes only its own width. A null gift list leaves the width
        // untouched.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)bind_box_rv.getLayoutParams();
        if (layoutParams != null && dataBean.getShow_gift() != null){
            if (dataBean.getShow_gift().size() > 2){
                layoutParams.width = DensityUtil2.dip2px(mContext, 0.0F);
            }else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            bind_box_rv.setLayoutParams(layoutParams);
        }
        // The adapter receives the gift list as it is, null included. dataBean itself must be
        // non-null, or the size check above throws.
        ThroughBindBoxAdapter adapter = new ThroughBindBoxAdapter(mContext, dataBean.getShow_gift());
        bind_box_rv.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        bind_box_dismiss_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int views = v.getId();
        if (views == R.id.bind_box_dismiss_iv){
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Base handling runs first, then the listener, which is null when none was given.
        super.onDismiss(dialog);
        if (boxDismissListener != null){
            boxDismissListener.onDismiss();
        }
    }

    public interface BoxDismissListener{
        void onDismiss();
    }
}
