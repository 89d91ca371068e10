/*
 * Shows a short list of quick phrases just above an anchor view, so the user can pick a canned
 * message. initPopup builds the window once, loading the phrases and sizing the list to them.
 * showAt must come after it, because it reads the popup and offsetY that initPopup sets. Item taps
 * go to HotWordItemClickListener and closing goes to HotWordDismissListener, both given this
 * object; applyAlpha and the package-visible fields let such same-package helpers reach the
 * window's state.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.HotTagAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;

import java.util.ArrayList;
import java.util.List;

public class HotWordPopWindow {
    private PopupWindow popup;
    private int offsetY;
    HotWordCallback callback;
    EditText contentEdit;
    private Context context;
    private RecyclerView hotList;

    public interface HotWordCallback {
        void onSelected(EditText text);
    }

    // Lets other classes in this package change the activity window alpha
    static void applyAlpha(HotWordPopWindow window, float alpha) {
        window.setActivityAlpha(alpha);
    }

    private void setupHotList() {
        List<String> words = loadHotWords();
        ViewGroup.LayoutParams params = hotList.getLayoutParams();
        // Five or more phrases cap the list at 180dp, which is five 36dp rows. Fewer phrases give
        // 36dp each, so the three defaults make 108dp and an empty list makes it 0.
        if (words.size() >= 5) {
            offsetY = dpToPx(context, 180);
        } else {
            offsetY = dpToPx(context, words.size() * 36);
        }
        // offsetY is both the list height and, in showAt, the distance the popup is raised above
        // the anchor.
        params.height = offsetY;
        hotList.setLayoutParams(params);
        HotTagAdapter adapter = new HotTagAdapter();
        hotList.setLayoutManager(new LinearLayoutManager(context));
        hotList.setAdapter(adapter);
        adapter.setItems(words);
        adapter.setItemClickListener(new HotWordItemClickListener(this, adapter));
    }

    private void bindViews(View contentView) {
        contentEdit = contentView.findViewById(R.id.et_content);
        hotList = contentView.findViewById(R.id.rv_hot);
        setupHotList();
        onViewsReady();
    }

    // Initializes the hot words popup window
    public void initPopup(Context context) {
        // A second call returns early and keeps the first context and the phrases loaded then.
        if (popup != null) {
            return;
        }
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_mblive_hot, null, false);

        bindViews(contentView);

        // The last argument makes the popup focusable, so it takes touches and Back while it is
        // open.
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);

        popup.setOnDismissListener(new HotWordDismissListener(this));
    }

    private void onViewsReady() {
    }

    // Loads hot words list
    private List<String> loadHotWords() {
        List<String> words = new ArrayList<>();
        words.add("666");
        words.add("哈哈哈");
        words.add("主播好漂亮!");

        // A non-empty list from the application replaces the defaults
        List<String> badgeUrls = ZalvoTiaApplication.getBadgeUrlList();
        if (badgeUrls != null && badgeUrls.size() > 0) {
            words.clear();
            words.addAll(badgeUrls);
        }
        return words;
    }

    public void showAt(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // Measure the popup content view
        View contentView = popup.getContentView();
        // Measuring with 0, 0 asks for an unspecified size on both axes. The measured width and
        // height are then read but not used for placement.
        contentView.measure(0, 0);
        float popupWidth = contentView.getMeasuredWidth();
        float popupHeight = contentView.getMeasuredHeight();

        // The top edge is the anchor's screen y minus the list height minus a 10dp gap. For
        // example, at density 2 with an anchor at y=1000 and 108dp of list: 1000 - 216 - 20 = 764.
        float finalY = y - offsetY - dpToPx(context, 10);
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, x, (int) finalY);
        // Alpha 1 clears the dim flag, so showing the popup leaves the activity undimmed.
        setActivityAlpha(1f);
    }

    private void setActivityAlpha(float alpha) {
        // This cast requires the content view's context to be an Activity; any other context
        // throws ClassCastException.
        Activity activity = (Activity) popup.getContentView().getContext();
        applyWindowAlpha(activity, alpha);
    }

    private void applyWindowAlpha(Activity activity, float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        // Only exactly 1.0 clears FLAG_DIM_BEHIND; any other value sets it.
        if (alpha == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(params);
    }

    // Converts dp to pixels
    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.625 is 26.25, which becomes 26.75 and then 26.
        return (int) (dp * scale + 0.5f);
    }

    public void dismiss() {
        // Calling this before initPopup throws, because popup is still null.
        popup.dismiss();
    }

    public void setCallback(HotWordCallback callback) {
        this.callback = callback;
    }

}
