/*
 * Fills the content text of a dynamic detail view and manages its fold state. When run, it resets
 * tvContent to 50 lines and hides it for empty content. Otherwise it renders the text with smiley
 * spans and caches the measured line count in the Dynamic. It shows tvMore only for content longer
 * than five lines, where the Dynamic's unfold flag picks either 50 lines with 收起 or 5 lines with
 * 展开. Every view is looked up afresh through requireView, which throws if the fragment has no
 * view.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.block.MonitorTextView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

final class ListPanel implements Runnable {
    final DynamicDetailFragment host;
    final Dynamic dynamic;

    @Override
    public final void run() {
        MonitorTextView tvContent = (MonitorTextView) this.host.requireView().findViewById(R.id.tvContent);
        if (tvContent != null) {
            tvContent.setMaxLines(50);
        }
        if (!TextUtils.isEmpty(dynamic.getContent())) {
            ViewFitterUtilKt.setVisibleOrGoneSafe((MonitorTextView) this.host.requireView().findViewById(R.id.tvContent), true);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(dynamic.getContent());
            MonitorTextView tvContent2 = (MonitorTextView) this.host.requireView().findViewById(R.id.tvContent);
            if (tvContent2 != null) {
                tvContent2.setText(this.host.getSmileyParser().buildSmileySpansWithText(spannableStringBuilder));
            }
            // The line count is stored only while lines is still 0, and later runs reuse the
            // cached value. This matters because a TextView reports 0 lines before it has been
            // laid out.
            if (dynamic.getLines() == 0) {
                Dynamic dynamic = this.dynamic;
                MonitorTextView tvContent3 = (MonitorTextView) this.host.requireView().findViewById(R.id.tvContent);
                dynamic.setLines(tvContent3 != null ? tvContent3.getLineCount() : 0);
            }
            MonitorTextView tvContent4 = (MonitorTextView) this.host.requireView().findViewById(R.id.tvContent);
            // tvMore is hidden only when both the live count and the cached count are 5 or fewer.
            // For example, a cached 8 with a live 5 still shows tvMore, since the view may already
            // be capped at 5 lines.
            if ((tvContent4 != null ? tvContent4.getLineCount() : 0) <= 5 && dynamic.getLines() <= 5) {
                ViewFitterUtilKt.setVisibleOrGoneSafe((TextView) this.host.requireView().findViewById(R.id.tvMore), false);
            } else {
                ViewFitterUtilKt.setVisibleOrGoneSafe((TextView) this.host.requireView().findViewById(R.id.tvMore), true);
                if (dynamic.isUnfold()) {
                    MonitorTextView tvContent5 = (MonitorTextView) this.host.requireView().findViewById(R.id.tvContent);
                    if (tvContent5 != null) {
                        tvContent5.setMaxLines(50);
                    }
                    TextView textView = (TextView) this.host.requireView().findViewById(R.id.tvMore);
                    if (textView != null) {
                        textView.setText("收起");
                    }
                } else {
                    MonitorTextView tvContent6 = (MonitorTextView) this.host.requireView().findViewById(R.id.tvContent);
                    if (tvContent6 != null) {
                        tvContent6.setMaxLines(5);
                    }
                    TextView textView2 = (TextView) this.host.requireView().findViewById(R.id.tvMore);
                    if (textView2 != null) {
                        textView2.setText("展开");
                    }
                }
            }
        } else {
            ViewFitterUtilKt.setVisibleOrGoneSafe((MonitorTextView) this.host.requireView().findViewById(R.id.tvContent), false);
        }
    }

    ListPanel(DynamicDetailFragment dynamicDetailFragment, Dynamic dynamic) {
        this.host = dynamicDetailFragment;
        this.dynamic = dynamic;
    }
}
