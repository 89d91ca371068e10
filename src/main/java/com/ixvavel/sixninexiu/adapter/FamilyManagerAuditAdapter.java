/*
 * Lists pending family join applications and lets a manager refuse or accept each one, optionally
 * picking a title grade in a dialog. getView binds each applicant row and hands the clicks to
 * listener objects that receive this adapter and the row's item. showSetGradeDialog and
 * sendAuditRequest are package-visible so those listeners can call back into them. The grade
 * dialog rebuilds the shared gradeItems list from the grade_select string array on every call, and
 * auditLevel decides both the accept label and which grades are greyed out. Requests post to the
 * family management endpoint with the current user's token, and the response goes to
 * FamilyManagerAuditHandler.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.FamilyAuditDialogBean;
import com.ixvavel.sixninexiu.bean.FamilyManagerAuditData;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyManagerAuditAdapter extends BaseAdapter {
    private static final String LOG_TAG = "FamilyManagerAuditAdapter";
    /**
     * The caller's list is kept by reference, so addData appends to that same list object.
     */
    List<FamilyManagerAuditData> auditList;

    Context                      context;

    Dialog dialog;

    /**
     * Action codes for sendAuditRequest; codes 2 and 3 build the same URL and the same three
     * params.
     */
    int ACTION_REFUSE         = 1;//拒绝
    int ACTION_ACCEPT         = 2;//通过
    int ACTION_ACCEPT_AND_SET = 3;//通过并设置头衔
    int MAX_GRADE             = 9;


    /**
     * Sent as "fid" with every audit request.
     */
    private String   familyId;
    /**
     * Filled in the constructor with gradeNames.length down to 1, e.g. 9, 8, ..., 1 for nine
     * names.
     */
    List<Integer>    gradeValues;
    /**
     * Cleared and refilled on each showSetGradeDialog call, and handed by reference to that
     * dialog's GradeDialogAdapter.
     */
    List<FamilyAuditDialogBean> gradeItems;
    private String[] gradeNames;
    private String   note;
    /**
     * Compared with 4, 5 and 6 to pick the accept label and the greyed-out grades.
     */
    int              auditLevel; //族长权限

    public FamilyManagerAuditAdapter(Context context, List<FamilyManagerAuditData> auditList, int auditLevel, String familyId) {
        super();
        this.context = context;
        this.auditList = auditList;
        this.auditLevel = auditLevel;
        this.familyId = familyId;
        gradeNames = this.context.getResources().getStringArray(
                R.array.grade_select);// 头衔等级
        // 这里做几个级别，弹出框就有几个级别，根据配置文件来定
        gradeItems = new ArrayList<>();
        gradeValues = new ArrayList<>();
        for (int i = gradeNames.length; i > 0; i--) {
            gradeValues.add(Integer.valueOf(i));
        }
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView still assume a non-null list.
        return auditList == null ? 0 : auditList.size();
    }

    @Override
    public Object getItem(int position) {
        return auditList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AuditItemHolder     holder;
        View                rowView;
        FamilyManagerAuditData item = auditList.get(position);
        if (convertView == null) {
            holder = new AuditItemHolder();
            rowView = LayoutInflater.from(context).inflate(
                    R.layout.audit_message_item, null);
            convertView = rowView;
            holder.timeText = (TextView) rowView.findViewById(R.id.tv_time);
            holder.headImage = (ImageView) rowView.findViewById(R.id.iv_head);
            holder.nicknameText = (TextView) rowView
                    .findViewById(R.id.tv_nickname);
            holder.familyNameText = (TextView) rowView
                    .findViewById(R.id.family_name);
            holder.gradeImage = (ImageView) rowView
                    .findViewById(R.id.family_leader_grade);
            holder.deniedText = (TextView) rowView
                    .findViewById(R.id.tv_denied);
            holder.acceptText = (TextView) rowView
                    .findViewById(R.id.tv_accept);
            convertView.setTag(holder);
        } else {
            holder = (AuditItemHolder) convertView.getTag();
        }
        ZalvoTiaApplication.loadImage(context, holder.headImage,
                item.getHeadimage());
        holder.timeText.setText(item.getApplytime_formate());
        holder.familyNameText.setText("申请加入" + item.getFname());
        holder.nicknameText.setText(item.getNickname());
        // Identity "1" takes the user level icon path; any other identity parses level to pick a
        // host level icon. A non-numeric identity or level throws NumberFormatException, and an
        // invalid level leaves whatever image the recycled row already showed.
        if (AppUtils.isValidString(item.getIdentity()) && Integer.parseInt(item.getIdentity()) == 1) {
            AppUtils.setUserLevelIcon(item.getLevel(), holder.gradeImage, item.getUid(), context);
        } else {
            if (AppUtils.isValidString(item.getLevel())) {
                int res = AppUtils.getHostLevelIcon(Integer.parseInt(item.getLevel()));
                holder.gradeImage.setImageResource(res);
            }
        }

        // Level 4 gets a plain "同意" label; every other level gets "同意并设置头衔".
        if (auditLevel == 4) {
            holder.acceptText.setText("同意");
        } else {
            holder.acceptText.setText("同意并设置头衔");
        }
        // Listeners are replaced on every bind, so a recycled row acts on its current item rather
        // than the one it was inflated for. The denied label gets a FamilyAuditClickListener and
        // the accept label a FamilyAuditRejectListener.
        holder.deniedText.setOnClickListener(new FamilyAuditClickListener(this, item));
        holder.acceptText.setOnClickListener(new FamilyAuditRejectListener(this, item));

        return convertView;
    }

    static class AuditItemHolder {
        public TextView  timeText;
        public TextView  nicknameText;
        public TextView  familyNameText;
        public ImageView headImage;
        public ImageView gradeImage;
        public TextView  deniedText;
        public TextView  acceptText;
    }

    /**
     * 添加数据
     */
    public void addData(List<FamilyManagerAuditData> datas) {
        // With a null list the new data is dropped and no refresh happens.
        if (auditList != null) {
            auditList.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * 头衔列表
     */
    final void showSetGradeDialog(final int pos, final FamilyManagerAuditData item) {

        if (gradeItems != null) {
            gradeItems.clear();
            // context must be an Activity, or this cast throws ClassCastException. The dialog
            // takes three quarters of the screen width, e.g. 1080 px gives 810 px.
            int screenWidth = ((Activity) context).getWindowManager()
                    .getDefaultDisplay().getWidth();
            AlertDialog alert = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
            // The dialog is shown first; its window's width and content view are changed
            // afterwards.
            alert.show();

            Window window = alert.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = screenWidth * 3 / 4;
            window.setAttributes(lp);


            View view = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.family_manager_dialog_layout, null);
            window.setContentView(view);
            TextView textview = (TextView) view.findViewById(R.id.family_manager_tv);
            textview.setText("设置头衔");
            TextView leaveText = (TextView) view.findViewById(R.id.family_manager_leave);
            leaveText.setVisibility(View.GONE);
            View alertView = view.findViewById(R.id.family_audit_line);
            alertView.setVisibility(View.GONE);
            TextView cancelTextView = (TextView) view
                    .findViewById(R.id.txt_standard_dialog_cancel);
            cancelTextView.setTextColor(context.getResources().getColor(R.color.family_item_font_color));
            TextView confirmTextView = (TextView) view
                    .findViewById(R.id.txt_standard_dialog_confirm);
            confirmTextView.setTextColor(context.getResources().getColor(R.color.family_item_font_color));
            // AuditConfirmListener receives the dialog, the row position and the applicant item.
            confirmTextView.setOnClickListener(new AuditConfirmListener(this, alert, pos, item));

            ListView listView = (ListView) view.findViewById(R.id.family_manager_listView);

            //设置dialog的listview的样式，包括点，字体，以及是否可以点击
            for (int i = gradeNames.length; i > 0; i--) {
                FamilyAuditDialogBean bean = new FamilyAuditDialogBean();
                if (auditLevel == 4 && i > 3) {
                    bean.setDotStatus(1);
                    bean.setFontStatus(1);
                    bean.setIsClick(1);
                } else if (auditLevel == 5 && i > 4) {
                    bean.setDotStatus(1);
                    bean.setFontStatus(1);
                    bean.setIsClick(1);
                } else if (auditLevel == 6 && i > 5) {
                    bean.setDotStatus(1);
                    bean.setFontStatus(1);
                    bean.setIsClick(1);
                } else {
                    bean.setDotStatus(2);
                    bean.setFontStatus(2);
                    bean.setIsClick(2);
                }
                bean.setSetGrade(gradeNames[i - 1]);
                gradeItems.add(bean);
            }
            // Marks the sixth bean, built for i = gradeNames.length - 5, with the selected dot.
            // The array needs at least six names, or get(5) throws IndexOutOfBoundsException.
            gradeItems.get(5).setDotStatus(3);
            GradeDialogAdapter adapter1 = new GradeDialogAdapter(context, gradeItems);
            listView.setAdapter(adapter1);
            listView.setOnItemClickListener(new FamilyAuditItemClickListener(this, adapter1));
            cancelTextView.setOnClickListener(new DismissClickListener(this, alert));
        }
    }

    /**
     * 申请同意或申请拒绝
     */
    final void sendAuditRequest(int action, final int grade,
                                final FamilyManagerAuditData auditData) {
        // An action other than 1, 2 or 3 leaves url empty, and the post is still made with empty
        // params.
        String url = "";
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // 拒绝
        if (action == ACTION_REFUSE) {
            // The token is carried in the query string, while fid and uid go into the request
            // params.
            url = "https://api.liveshow.example/family/familyManage/applyRefuse"
                    + "?token=" + AppGlobals.currentUser.getToken();
            params.put("fid", familyId);
            params.put("uid", auditData.getUid());
        }
        // 允许
        else if (action == ACTION_ACCEPT) {
            url = "https://api.liveshow.example/family/familyManage/appysucces" + "?token="
                    + AppGlobals.currentUser.getToken();
            params.put("fid", familyId);
            params.put("uid", auditData.getUid());
            // The grade is sent as a string under "type".
            params.put("type", grade + "");
        } else if (action == ACTION_ACCEPT_AND_SET) {
            url = "https://api.liveshow.example/family/familyManage/appysucces" + "?token="
                    + AppGlobals.currentUser.getToken();
            params.put("fid", familyId);
            params.put("type", grade + "");
            params.put("uid", auditData.getUid());
        }
        // The handler is given this adapter, the grade, the action and the applicant's data.
        client.postParams(url, params, new FamilyManagerAuditHandler(this, grade, action, auditData));
    }

    /**
     * 弹出框显示等级
     */
    class GradeDialogAdapter extends BaseAdapter {
        /**
         * This field shadows the outer context; the colour lookups below reach the outer one
         * explicitly.
         */
        Context                            context;
        List<FamilyAuditDialogBean> items;

        public GradeDialogAdapter(Context context, List<FamilyAuditDialogBean> items) {
            super();
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            GradeItemHolder grade;
            View            rowView;
            if (convertView == null) {
                grade = new GradeItemHolder();
                rowView = LayoutInflater.from(context).inflate(
                        R.layout.family_manager_audit_dialog_item, null);
                convertView = rowView;
                grade.itemLayout = (LinearLayout) rowView.findViewById(R.id.family_dialog_item);
                grade.dotView = (ImageView) rowView.findViewById(R.id.dot);
                grade.gradeText = (TextView) rowView.findViewById(R.id.setGrade);
                convertView.setTag(grade);
            } else {
                grade = (GradeItemHolder) convertView.getTag();
            }

            // Text is read from the mirrored index, while dot, colour and clickability come from
            // the bean at position. So row p shows gradeNames[p] but the status of bean p, which
            // was built for i = length - p. With nine names, row 0 shows gradeNames[0] with the
            // status computed for i = 9.
            grade.gradeText.setText(items.get(items.size() - 1 - position).getSetGrade());
            FamilyAuditDialogBean subList = items.get(position);

            //点的状态
            if (subList.getDotStatus() == 1) {
                grade.dotView.setImageResource(R.drawable.choice_no);
            } else if (subList.getDotStatus() == 2) {
                grade.dotView.setImageResource(R.drawable.choice_default);
            } else if (subList.getDotStatus() == 3) {
                grade.dotView.setImageResource(R.drawable.choice);
            }
            //字体颜色
            if (subList.getFontStatus() == 1) {
                grade.gradeText.setTextColor(FamilyManagerAuditAdapter.this.context.getResources().getColor(R.color.family_dialog_item_grey));
            } else if (subList.getFontStatus() == 2) {
                grade.gradeText.setTextColor(FamilyManagerAuditAdapter.this.context.getResources().getColor(R.color.family_tv_color));
            }


            //是否可以点击
            if (subList.getIsClick() == 1) {
                grade.itemLayout.setClickable(true);
                grade.itemLayout.setFocusable(true);
            } else {
                grade.itemLayout.setClickable(false);
                grade.itemLayout.setFocusable(false);
            }

            return convertView;
        }

        class GradeItemHolder {
            ImageView    dotView;
            TextView     gradeText;
            LinearLayout itemLayout;
        }
    }

}
