/*
 * Controls an emoji panel with two tabs, common and VIP, whose panels share one container and one
 * input field. The constructor stores the context, the input and the root view, then initViews
 * looks up the views, builds both EmbeddedEmojiPanel instances, selects the common tab and wires
 * up the tab clicks. onClick routes tab taps to selectTab, which recolors the tab labels, moves
 * the indicator underline, shows the matching panel and, on the VIP tab, shows a purchase prompt
 * to users without VIP. The root view must contain every id used in initViews.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;

public class FacePanelController implements View.OnClickListener {
    private static final int TAB_COMMON = 0;
    private static final int TAB_VIP = 1;
    private FrameLayout faceContainer;
    private boolean ready = false;
    Context context;
    private EditText inputEditText;
    /**
     * Both panels are built on the same faceContainer and inputEditText, so the tab choice decides
     * which of them is shown there.
     */
    EmbeddedEmojiPanel commonFaceHelper;
    EmbeddedEmojiPanel vipFaceHelper;
    private View rootView;
    private TextView vipFaceTab;
    private TextView commonFaceTab;
    View vipFaceIdentify;
    View commonFaceIdentify;
    View caitiaoFaceIdentify;
    View doutuIdentify;
    private LinearLayout vipBugLayout;
    private TextView vipBugText;
    private int selectedTab = -1;

    public FacePanelController(LiveRoomView liveRoomView, Context context, EditText inputEditText, View rootView, boolean isHorizontal) {
        this.context = context;
        this.inputEditText = inputEditText;
        this.rootView = rootView;
        initViews();
    }

    private void initViews() {
        faceContainer = rootView.findViewById(R.id.fl_face);
        commonFaceHelper = new EmbeddedEmojiPanel(context, inputEditText, faceContainer, false,true);
        vipFaceHelper = new EmbeddedEmojiPanel(context, inputEditText, faceContainer, true);

        vipBugLayout = rootView.findViewById(R.id.ll_bug_vip);

        vipBugText = rootView.findViewById(R.id.tv_bug_vip);
        commonFaceTab = rootView.findViewById(R.id.common_face);
        vipFaceTab = rootView.findViewById(R.id.vip_face);

        vipFaceIdentify = rootView.findViewById(R.id.vip_face_identify);
        commonFaceIdentify = rootView.findViewById(R.id.common_face_identify);
        caitiaoFaceIdentify = rootView.findViewById(R.id.caitiao_face_identify);
        doutuIdentify = rootView.findViewById(R.id.doutu_identify);

        // Starting on the common tab keeps the VIP purchase prompt hidden and shows the common
        // panel.
        selectTab(0);

        commonFaceTab.setOnClickListener(this);
        vipFaceTab.setOnClickListener(this);
        // Tapping the purchase text is handled by VipPurchaseClickListener, which receives this
        // controller.
        vipBugText.setOnClickListener(new VipPurchaseClickListener(this));
    }

    public void selectVipTab() {
        // performClick goes through onClick, so this follows the same path as a user tap on the
        // VIP tab.
        vipFaceTab.performClick();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_face) {
            selectTab(TAB_COMMON);
        } else if (id == R.id.vip_face) {
            selectTab(1);
        }
    }

    /**
     * The prompt is hidden first, so it stays visible only when the VIP tab is chosen by a non-VIP
     * user. Any index other than 0 or 1 grays both tabs, hides both indicators and shows no panel.
     * The caitiao and doutu indicators are not changed here.
     */
    public void selectTab(int index) {
        vipBugLayout.setVisibility(View.GONE);
        commonFaceTab.setTextColor(context.getResources().getColor(index == TAB_COMMON ? R.color.mb_face_pancel_tab_select : R.color.badges_item_desc_textcolor));
        vipFaceTab.setTextColor(context.getResources().getColor(index == TAB_VIP ? R.color.mb_face_pancel_tab_select : R.color.badges_item_desc_textcolor));
        commonFaceIdentify.setVisibility(index == TAB_COMMON ? View.VISIBLE : View.INVISIBLE);
        vipFaceIdentify.setVisibility(index == TAB_VIP ? View.VISIBLE : View.INVISIBLE);
        switch (index) {
            case TAB_COMMON:
                if (commonFaceHelper != null) {
                    commonFaceHelper.show();
                }
                break;
            case TAB_VIP:
                UserBase userBase = AppGlobals.currentUser;
                // Having no current user counts the same as having vipId 0; the VIP panel is still
                // shown, with the prompt above it.
                if (userBase == null || userBase.getVipId() == 0) {
                    vipBugLayout.setVisibility(View.VISIBLE);
                }
                if (vipFaceHelper != null) {
                    vipFaceHelper.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only stores the value; it does not change the tab that is displayed.
     */
    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }


    public boolean isReady() {
        return ready;
    }


    public void release() {

    }
}
