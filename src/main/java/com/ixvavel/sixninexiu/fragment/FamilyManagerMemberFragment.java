/*
 * Lets a viewer manage a family's members. It reads the family id and the viewer's member level
 * from its arguments and loads the first member page on every resume. It can open a search page,
 * and it shows a dialog where a member's grade can be changed or the member removed. The dialog
 * builds auditItems from the grade-name string array. Its confirm, kick and cancel listeners lead
 * to updateMember, which posts either a grade change or a removal. Two orders are used for grades:
 * gradeNames is indexed by grade minus one, and gradeValues holds the grades from highest to
 * lowest.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.FamilyAuditDialogBean;
import com.ixvavel.sixninexiu.bean.FamilyMemberInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.view.sticklistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public class FamilyManagerMemberFragment extends BaseBroadcastFragment implements View.OnClickListener {

    private static final String TAG = "FamilyManagerMemberFragment";

    private TextView titleView;
    private TextView rightTextView;
    private TextView searchView;

    List<FamilyMemberInfo> members;
    StickyListHeadersListView memberListView;
    com.ixvavel.sixninexiu.adapter.FamilyMemberAdapter memberAdapter;
    /**
     * These are the rows of the manage dialog, rebuilt on each showManagerDialog call; index 0 is
     * the highest grade.
     */
    List<FamilyAuditDialogBean> auditItems;
    /**
     * Holds the grades from gradeNames.length down to 1, so the entry at index k equals length
     * minus k.
     */
    List<Integer> gradeValues;
    /**
     * This is the index into gradeValues of the grade to submit; showManagerDialog overwrites it
     * with the member's current grade position before the user picks anything.
     */
    int selectedGradeIndex = 10;
    private String[] gradeNames;
    FamilyMemberInfo selectedMember;

    int page = 0;
    private LinearLayout searchLayout; //搜索框
    int memberType; //成员级别
    String familyId;   //家族ID
    UserBase currentUser;
    boolean isRefreshing;

    /**
     * loadMembers clears this as soon as it sends a request.
     */
    boolean canLoadMore = true;
    private NSAsyncHttpClient netClient;

    public static boolean isFamilyChanged = false;
    /**
     * Because this is static, another screen can set it; the next onResume here resets memberType
     * to 5 and clears it.
     */
    public static boolean needRefresh = false;
    List<String> gradeLabels;
    private View rootView16;

    View loadingLayout; //加载进度条


    /**
     * Requires arguments holding "mtype" as a decimal string and "fid". A missing bundle or a
     * non-numeric mtype throws here. It resets paging to the first page and builds the grade list
     * from R.array.grade_select.
     */
    private void initData() {
        page = 0;
        netClient = NSAsyncHttpClient.getInstance();
        Bundle argment = getArguments();
        memberType = Integer.valueOf(argment.getString("mtype"));
        familyId = argment.getString("fid");
        currentUser = AppGlobals.currentUser;
        int gradeLevels;
        gradeNames = getResources().getStringArray(R.array.grade_select);
        gradeLevels = gradeNames.length;
        gradeValues = new ArrayList<Integer>();
        // For example, 6 grade names yield [6, 5, 4, 3, 2, 1].
        for (int i = gradeLevels; i > 0; i--) {
            gradeValues.add(i);
        }
        auditItems = new ArrayList<FamilyAuditDialogBean>();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so bindViews runs before familyId and memberType are set;
        // onResume comes later and sees them.
        initData();
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.family_member_layout, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.family_search:
                if (getActivity() == null) {
                    return;
                }
                // Opens the search page inside SubPageActivity and passes the fragment class plus
                // the same fid and mtype strings this fragment received.
                Intent searchIntent = new Intent(getActivity(), SubPageActivity.class);
                searchIntent.putExtra("CLASSFRAMENT", FamilyManagerMemberSearchFragment.class);
                Bundle searchBundle = new Bundle();
                searchBundle.putString("fid", familyId);
                searchBundle.putString("mtype", memberType+"");
                searchIntent.putExtra("bundle", searchBundle);
                getActivity().startActivity(searchIntent);
                // The search entry is disabled so repeated taps do not launch the page again;
                // onResume enables it when the screen returns.
                searchView.setEnabled(false);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindViews works on the view returned by the base class; onResume and the click handlers
        // rely on the fields it sets.
        rootView16 = super.onCreateView(inflater, container, savedInstanceState);
        bindViews(rootView16);
        return rootView16;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept root view from its container when the fragment's view is torn down.
        ViewGroup parent = (ViewGroup) rootView16.getParent();
        if (parent != null) {
            parent.removeView(rootView16);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        searchView.setEnabled(true);
        // A pending needRefresh switches this screen to level 5 before the reload.
        if (needRefresh) {
            memberType = 5;
            needRefresh = false;
        }
        // The first page is fetched again each time the screen returns to the foreground.
        loadMembers(0, familyId, false);
    }

    private void bindViews(View v) {

        titleView = (TextView) v.findViewById(com.ixvavel.sixninexiu.R.id.title);
        titleView.setText("管理成员");
        rightTextView = (TextView) v.findViewById(com.ixvavel.xjj.R.id.right_tv);
        rightTextView.setVisibility(View.GONE);
        searchView = (TextView) v.findViewById(R.id.family_search);
        searchView.setOnClickListener(this);
        searchLayout = (LinearLayout) v.findViewById(R.id.family_search_ll);
        searchLayout.setVisibility(View.GONE);
        loadingLayout = v.findViewById(com.ixvavel.xjj.R.id.loading_layout);

        memberListView = (StickyListHeadersListView) v.findViewById(R.id.lv_content);
        // scrollListener is a field initialised when the fragment is constructed, so it already
        // exists here.
        memberListView.setOnScrollListener(scrollListener);
        memberListView.setOnItemClickListener(new FamilyMemberItemClickListener(this));
    }

    /**
     * grade is the member's current grade as a decimal string from 1 to gradeNames.length. uid
     * identifies the member for the kick and grade-change requests. When memberType is 6,
     * selectedMember must already be set, because its mtype is parsed below.
     */
    final void showManagerDialog(String grade, String uid) {

        // The same list object is handed to each new dialog adapter, so it is emptied before new
        // rows are added.
        if (auditItems != null) {
            auditItems.clear();
        }
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is made three quarters of the display width; for example, a 1080 px display
        // gives an 810 px dialog.
        lp.width = display.getWidth() * 3 / 4;
        window.setAttributes(lp);
        final View view = getActivity().getLayoutInflater().inflate(
                R.layout.family_manager_dialog_layout, null);
        window.setContentView(view);
        TextView txtManagerTitle = (TextView) view.findViewById(R.id.family_manager_tv);
        txtManagerTitle.setText("管理成员");

        TextView txtManagerLeave = (TextView) view.findViewById(R.id.family_manager_leave);
        txtManagerLeave.setText("踢出家族");
        if (getActivity() != null) {
            txtManagerLeave.setTextColor(getActivity().getResources().getColor(R.color.public_selece_textcolor));
        }

        TextView txtManagerConfirm = (TextView) view.findViewById(R.id.txt_standard_dialog_confirm);
        TextView txtManagerReturn = (TextView) view.findViewById(R.id.txt_standard_dialog_cancel);
        View line = view.findViewById(R.id.dialog_line);

        ListView listView = (ListView) view.findViewById(R.id.family_manager_listView);
        // Converts the grade to its index in gradeValues. With 6 names and grade 4 the index is 2,
        // and gradeValues.get(2) is 4, so confirming without a choice resubmits the current grade.
        int currentGradeInt = gradeNames.length - Integer.parseInt(grade);

        selectedGradeIndex = currentGradeInt;
        // Level 4 can only kick: the grade list, the divider and the confirm button are hidden.
        if (memberType == 4) {
            listView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            txtManagerConfirm.setVisibility(View.GONE);
        } else {
            int gradeLength = gradeNames.length;
            // Rows are added from the highest grade down, so auditItems index 0 holds grade
            // gradeNames.length.
            for (int i = gradeLength; i > 0; i--) {
                FamilyAuditDialogBean dialogBean = new FamilyAuditDialogBean();
                // Status 1 greys the row and shows choice_no. It applies above grade 4 for level
                // 5, and above grade 5 for level 6 when the selected member's mtype is below 5.
                // Every other row gets status 2.
                if (memberType == 5 && i > 4) {
                    dialogBean.setDotStatus(1);
                    dialogBean.setFontStatus(1);
                    dialogBean.setIsClick(1);
                } else if (memberType == 6 && Integer.parseInt(selectedMember.getMtype()) < 5 && i > 5) {
                    dialogBean.setDotStatus(1);
                    dialogBean.setFontStatus(1);
                    dialogBean.setIsClick(1);
                } else {
                    dialogBean.setDotStatus(2);
                    dialogBean.setFontStatus(2);
                    dialogBean.setIsClick(2);

                }
                // The member's current grade keeps its font and click state but gets dot status 3
                // (choice).
                if (Integer.parseInt(grade) == i) {
                    dialogBean.setDotStatus(3);
                }
                // gradeNames is zero-based, so grade i is named gradeNames[i - 1].
                dialogBean.setSetGrade(gradeNames[i - 1]);
                auditItems.add(dialogBean);
            }
            AuditDialogAdapter adapter = new AuditDialogAdapter(getActivity(), auditItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new FamilyAuditItemClickListener(this, adapter));
        }
        // The kick and confirm buttons receive the member's uid and the dialog; cancel receives
        // only the dialog.
        txtManagerLeave.setOnClickListener(new KickFamilyClickListener(this, uid, dialog));

        txtManagerReturn.setOnClickListener(new CancelClickListener(this, dialog));

        txtManagerConfirm.setOnClickListener(new RoleChangeClickListener(this, uid, dialog));


    }

    /**
     * Adapter for the dialog's grade rows. It reads each row's label and state from the list built
     * in showManagerDialog. It takes colours from the fragment's activity, so the fragment must be
     * attached while rows are drawn.
     */
    class AuditDialogAdapter extends BaseAdapter {
        List<FamilyAuditDialogBean> items;
        Context context;

        public AuditDialogAdapter(Context context, List<FamilyAuditDialogBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list shows as empty instead of failing.
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AuditItemHolder holder = null;
            // Row views are recycled: a view is inflated only when none is passed in, and its
            // holder is kept in the view's tag.
            if (convertView == null) {
                holder = new AuditItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.family_manager_audit_dialog_item, null);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.family_dialog_item);
                holder.dotView = (ImageView) convertView.findViewById(R.id.dot);
                holder.gradeView = (TextView) convertView.findViewById(R.id.setGrade);
                convertView.setTag(holder);
            } else {
                holder = (AuditItemHolder) convertView.getTag();
            }
            // The label comes from the mirrored position, while the dot, colour and click state
            // below come from position itself. With 6 rows, row 0 shows the label of items[5] and
            // the states of items[0].
            holder.gradeView.setText(items.get(items.size() - 1 - position).getSetGrade());

            FamilyAuditDialogBean dialogBean = items.get(position);
            // Status 1 shows choice_no, 2 shows choice_default and 3 shows choice. Any other value
            // leaves the image a recycled view already had.
            if (dialogBean.getDotStatus() == 1) {
                holder.dotView.setImageResource(R.drawable.choice_no);
            } else if (dialogBean.getDotStatus() == 2) {
                holder.dotView.setImageResource(R.drawable.choice_default);
            } else if (dialogBean.getDotStatus() == 3) {
                holder.dotView.setImageResource(R.drawable.choice);
            }
            // Font status 1 is grey and 2 is the normal family colour; as with the dot, other
            // values keep the recycled view's colour.
            if (dialogBean.getFontStatus() == 1) {
                holder.gradeView.setTextColor(getActivity().getResources().getColor(R.color.family_dialog_item_grey));
            } else if (dialogBean.getFontStatus() == 2) {
                holder.gradeView.setTextColor(getActivity().getResources().getColor(R.color.family_tv_color));
            }
            // Only isClick 1 makes the row layout itself clickable and focusable. Every other
            // value sets both to false, so a reused view does not keep an earlier state.
            if (dialogBean.getIsClick() == 1) {
                holder.itemLayout.setClickable(true);
                holder.itemLayout.setFocusable(true);
            } else {
                holder.itemLayout.setClickable(false);
                holder.itemLayout.setFocusable(false);
            }
            return convertView;
        }

        class AuditItemHolder {
            LinearLayout itemLayout;
            ImageView dotView;
            TextView gradeView;
        }

    }

    /**
     * 设置成员荣誉或踢出家族
     */
    final void updateMember(boolean isSetMemberGrade, String uid) {
        // isSetMemberGrade chooses between posting the selected grade and removing the member.
        // Both requests send the family id and uid, and the token travels in the query string.
        NSRequestParams params = new NSRequestParams();
        String url = "";
        if (isSetMemberGrade) {
            url = "https://api.liveapp.example/family/familyManage/setMembersHonor?token=" + currentUser.getToken();
            params.put("fid", familyId);
            // Sends gradeValues[selectedGradeIndex]; right after showManagerDialog this is the
            // member's current grade, unless selectedGradeIndex has changed since.
            params.put("type", String.valueOf(gradeValues.get(selectedGradeIndex)));
            params.put("uid", uid);
        } else {
            url = "https://api.liveapp.example/family/familyManage/kickoutFamily?token=" + currentUser.getToken();
            params.put("fid", familyId);
            params.put("uid", uid);
        }
        // The response handler is told which of the two requests was sent.
        netClient.postParams(url, params, new FamilyMemberUpdateResponseHandler(this, isSetMemberGrade));

    }

    /**
     * 获取成员列表
     */
    final void loadMembers(int page, String uid, boolean isManagerFamily) {
        // Clears canLoadMore before the request goes out. The parameter named uid is sent as fid,
        // and onResume passes familyId for it. The token is added only when currentUser is
        // non-null.
        canLoadMore = false;
        NSRequestParams params = new NSRequestParams();
        params.put("fid", uid);
        params.put("page", String.valueOf(page));
        if (currentUser != null) {
            params.put("token", currentUser.getToken());
        }
        netClient.getWithParams("https://api.liveapp.example/family/family/getFamilyMember", params,
                new FamilyMemberHandler(this, isManagerFamily, page));
    }

    /**
     * This is created with the instance, so it exists before bindViews attaches it to the list.
     */
    private AbsListView.OnScrollListener scrollListener = new FamilyMemberLoadMoreScrollListener(this);

}
