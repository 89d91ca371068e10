/*
 * Screen for choosing which member title set a family uses: seven fixed tiers plus a custom set
 * whose six level names the user can edit. onCreateView reads the FamilyHonor passed in the
 * activity's intent, binds the views, highlights the current tier, shows the custom names when the
 * honor is modifiable, and then wires the click handlers. Tapping a tier highlights it and opens a
 * confirmation whose callback receives the tier number (1 to 8) and the family id. The edit dialog
 * hands six name fields to its save listener. setFamilyHonor and addFamilyHonor post a choice or
 * new names to the server with the user's token.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FamilyHonor;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.config.AppConfig;

/**
 * @Description:  家族头衔
 */
public class FamilyHonorFragment extends BaseBroadcastFragment implements View.OnClickListener {
    /**
     * Read from the intent bundle; it stays null when the bundle or its entry is missing, and
     * initData then does nothing.
     */
    private FamilyHonor familyHonor;
    /**
     * Copied from the honor; when true, the custom names are filled in and the custom row replaces
     * the add-title row.
     */
    private boolean modifiable;
    /**
     * Family id taken from the honor and passed to every confirm and edit dialog; it stays null if
     * no honor was read.
     */
    private String familyId;
    /**
     * Current tier as a string: "1" to "7" select a fixed row, and any other value selects the
     * custom row.
     */
    private String currentLevel;

    /**
     * Rows for fixed tiers 1 to 7; highlightTier resets all of them to white and gives one the
     * highlight shape.
     */
    private RelativeLayout tier1Layout;
    private RelativeLayout tier2Layout;
    private RelativeLayout tier3Layout;
    private RelativeLayout tier4Layout;
    private RelativeLayout tier5Layout;
    private RelativeLayout tier6Layout;
    private RelativeLayout tier7Layout;

    /**
     * When the honor is modifiable, addTitleLayout is hidden and customTitleLayout is shown;
     * otherwise both keep their layout visibility.
     */
    RelativeLayout addTitleLayout;
    RelativeLayout customTitleLayout;
    private TextView titleView;
    private ImageButton editButton;
    private ImageView customTitleButton;

    /**
     * Labels for the six custom level names, filled from L6 down to L1 in bindCustomTitles.
     */
    TextView customText6;
    TextView customText5;
    TextView customText4;
    TextView customText3;
    TextView customText2;
    TextView customText1;
    private View rootView2;

    private void readArguments() {
        Activity activity = getActivity();

        // getActivity() is used without a null check, so this method must run while the fragment
        // is attached, as it does from onCreateView.
        Bundle bundle = activity.getIntent().getBundleExtra("familyHonorBundle");
        if (bundle != null) {
            familyHonor = (FamilyHonor) bundle.getSerializable("familyHonor");
        }
    }

    /**
     * Requires a non-null familyHonor; it is only called from initData, inside that method's null
     * check.
     */
    private void bindCustomTitles() {
        customText6.setText(familyHonor.getL6());
        customText5.setText(familyHonor.getL5());
        customText4.setText(familyHonor.getL4());
        customText3.setText(familyHonor.getL3());
        customText2.setText(familyHonor.getL2());
        customText1.setText(familyHonor.getL1());
    }

    private void selectCurrentTier() {
        currentLevel = familyHonor.getNow();

        // now must be non-null because equals is called on it; a value outside "1" to "7", such as
        // "8", falls through to the custom row.
        if (currentLevel.equals("1")) {
            highlightTier(tier1Layout);
        } else if (currentLevel.equals("2")) {
            highlightTier(tier2Layout);
        } else if (currentLevel.equals("3")) {
            highlightTier(tier3Layout);
        } else if (currentLevel.equals("4")) {
            highlightTier(tier4Layout);
        } else if (currentLevel.equals("5")) {
            highlightTier(tier5Layout);
        } else if (currentLevel.equals("6")) {
            highlightTier(tier6Layout);
        } else if (currentLevel.equals("7")) {
            highlightTier(tier7Layout);
        } else {
            highlightTier(customTitleLayout);
        }
    }

    private void initData() {
        if (familyHonor != null) {
            // Runs only when an honor was read; with none, no row is highlighted and familyId
            // stays null for later dialogs.
            selectCurrentTier();

            modifiable = familyHonor.isModify();
            familyId = familyHonor.getFamily_id();

            if (modifiable) {
                bindCustomTitles();
                customTitleLayout.setVisibility(View.VISIBLE);
                addTitleLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after bindViews, since every view field is null before then; the seven fixed rows,
     * the custom row, the edit button and the custom icon all route to onClick.
     */
    public void bindClickListeners() {
        tier1Layout.setOnClickListener(this);
        tier2Layout.setOnClickListener(this);
        tier3Layout.setOnClickListener(this);
        tier4Layout.setOnClickListener(this);
        tier5Layout.setOnClickListener(this);
        tier6Layout.setOnClickListener(this);
        tier7Layout.setOnClickListener(this);
        editButton.setOnClickListener(this);
        customTitleLayout.setOnClickListener(this);
        customTitleButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Each fixed row passes its own tier number, and the custom row passes 8. The highlight is
        // applied before the confirmation appears, whatever the user then answers. Both edit
        // controls open the same name dialog.
        switch (v.getId()) {
            case R.id.rl_settile:
                highlightTier(tier1Layout);
                confirmSetTitle(1, familyId);
                break;

            case R.id.rl_settile2:
                highlightTier(tier2Layout);
                confirmSetTitle(2, familyId);
                break;

            case R.id.rl_settile3:
                highlightTier(tier3Layout);
                confirmSetTitle(3, familyId);
                break;

            case R.id.rl_settile4:
                highlightTier(tier4Layout);
                confirmSetTitle(4, familyId);
                break;

            case R.id.rl_settile5:
                highlightTier(tier5Layout);
                confirmSetTitle(5, familyId);
                break;

            case R.id.rl_settile6:
                highlightTier(tier6Layout);
                confirmSetTitle(6, familyId);
                break;

            case R.id.rl_settile7:
                highlightTier(tier7Layout);
                confirmSetTitle(7, familyId);
                break;

            case R.id.rl_customtitle:
                highlightTier(customTitleLayout);
                confirmSetTitle(8, familyId);
                break;

            case R.id.iv_editbutton:
                showEditDialog(familyId);
                break;

            case R.id.iv_zidingyi:
                showEditDialog(familyId);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: arguments must be read and views bound before initData uses them, and
        // listeners are attached last, once every view field is set.
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        readArguments();
        bindViews(rootView2);
        initData();
        bindClickListeners();

        return rootView2;
    }

    private void bindViews(View rootView) {
        titleView = (TextView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.title);
        titleView.setText("设置成员头衔");

        tier1Layout = (RelativeLayout) rootView.findViewById(R.id.rl_settile);
        tier2Layout = (RelativeLayout) rootView.findViewById(R.id.rl_settile2);
        tier3Layout = (RelativeLayout) rootView.findViewById(R.id.rl_settile3);
        tier4Layout = (RelativeLayout) rootView.findViewById(R.id.rl_settile4);
        tier5Layout = (RelativeLayout) rootView.findViewById(R.id.rl_settile5);
        tier6Layout = (RelativeLayout) rootView.findViewById(R.id.rl_settile6);
        tier7Layout = (RelativeLayout) rootView.findViewById(R.id.rl_settile7);
        addTitleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_add_title);
        customTitleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_customtitle);

        editButton = (ImageButton) rootView.findViewById(R.id.iv_editbutton);
        customTitleButton = (ImageView) rootView.findViewById(R.id.iv_zidingyi);

        customText6 = (TextView) rootView.findViewById(R.id.tv_custom6);
        customText5 = (TextView) rootView.findViewById(R.id.tv_custom5);
        customText4 = (TextView) rootView.findViewById(R.id.tv_custom4);
        customText3 = (TextView) rootView.findViewById(R.id.tv_custom3);
        customText2 = (TextView) rootView.findViewById(R.id.tv_custom2);
        customText1 = (TextView) rootView.findViewById(R.id.tv_custom1);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Inflated with a null parent, so layout params declared on the layout's root tag are not
        // applied by this call.
        return inflater.inflate(R.layout.member_title_layout, null);
    }

    void addFamilyHonor(String content, String familyId) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // The user's token is concatenated after the resolved URL, which ends in "token=";
        // AppGlobals.currentUser must be non-null here.
        String url = DomainConfigManager.Companion.getInstance().resolveUrl("https://api.example/family/familyManage/addFamilyHonor?token=") + AppGlobals.currentUser.getToken();
        params.put("fid", familyId);
        params.put("content", content);
        client.postParams(url, params, new AvatarUploadResponseHandler(this));
    }

    protected void setFamilyHonor(int type, String familyId) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        String url = DomainConfigManager.Companion.getInstance().resolveUrl("https://api.example/family/familyManage/setFamilyHonor?token=") + AppGlobals.currentUser.getToken();
        params.put("fid", familyId);
        // honor carries the tier number as an int and fid the family id; the reply goes to
        // AvatarSetResponseHandler with this fragment as owner.
        params.put("honor", type);
        client.postParams(url, params, new AvatarSetResponseHandler(this));
    }

    void confirmSetTitle(final int tier, final String familyId) {
        // The tier and familyId are handed to ConfirmDialogCallback along with this fragment; this
        // method sends nothing to the server itself.
        AppUtils.showConfirmDialog(getActivity(), "是否设置头衔?", AppConfig.dialogType, new ConfirmDialogCallback(this, tier, familyId));
    }

    protected void highlightTier(RelativeLayout tier) {
        // All eight rows are reset to opaque white before the chosen one gets the shape, so only
        // one row looks selected at a time.
        tier1Layout.setBackgroundColor(Color.parseColor("#ffffffff"));
        tier2Layout.setBackgroundColor(Color.parseColor("#ffffffff"));
        tier3Layout.setBackgroundColor(Color.parseColor("#ffffffff"));
        tier4Layout.setBackgroundColor(Color.parseColor("#ffffffff"));
        tier5Layout.setBackgroundColor(Color.parseColor("#ffffffff"));
        tier6Layout.setBackgroundColor(Color.parseColor("#ffffffff"));
        tier7Layout.setBackgroundColor(Color.parseColor("#ffffffff"));
        customTitleLayout.setBackgroundColor(Color.parseColor("#ffffffff"));

        tier.setBackgroundResource(R.drawable.family_honor_item_shape);
    }

    private void showEditDialog(String familyId) {
        LayoutInflater flater = LayoutInflater.from(getActivity());
        final LinearLayout dialogLayout = (LinearLayout) flater.inflate(R.layout.dialog_member_title, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        dialog.show();
        // Clearing these flags lets the EditTexts take focus and open the keyboard, and
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to appear at once.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setContentView(dialogLayout);

        // Views are looked up through the dialog's window, which only works after setContentView
        // above.
        EditText editText_1 = (EditText) dialog.getWindow().findViewById(R.id.et_lv1);
        EditText editText_2 = (EditText) dialog.getWindow().findViewById(R.id.et_lv2);
        EditText editText_3 = (EditText) dialog.getWindow().findViewById(R.id.et_lv3);
        EditText editText_4 = (EditText) dialog.getWindow().findViewById(R.id.et_lv4);
        EditText editText_5 = (EditText) dialog.getWindow().findViewById(R.id.et_lv5);
        EditText editText_6 = (EditText) dialog.getWindow().findViewById(R.id.et_lv6);
        LinearLayout layoutLinearLayout = (LinearLayout) dialog.getWindow().findViewById(R.id.ll_blank);
        // Only the first field gets the Enter-key listener, which also receives the blank layout.
        editText_1.setOnKeyListener(new HonorTitleEnterKeyListener(this, layoutLinearLayout, editText_1));
        // The save listener receives all six fields, the dialog and the family id, and reads the
        // fields only when confirm is tapped.
        dialog.getWindow().findViewById(R.id.bt_confirm).setOnClickListener(new TitleSaveClickListener(this, editText_1, editText_2, editText_3, editText_4, editText_5, editText_6, dialog, familyId));

        dialog.getWindow().findViewById(R.id.bt_cancel).setOnClickListener(new DismissDialogListener(this, dialog));
    }
}
