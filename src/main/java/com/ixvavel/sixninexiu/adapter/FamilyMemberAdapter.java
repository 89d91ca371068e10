/*
 * Backs a sticky-header list of family members: rows show avatar, wealth level icon and nickname,
 * and headers group rows by numeric member type. The member and honor lists come from the
 * constructor's result and are held by reference, so addMembers and addHonors grow those same
 * lists. updateMember edits a member in place, re-sorts with MemberTypeComparator where the type
 * changed, and then notifies the list so rows and headers redraw.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FamilyMemberInfo;
import com.ixvavel.sixninexiu.bean.FamilyMemberResult;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.lib.view.sticklistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FamilyMemberAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;
    private boolean showMoreIcon;//是否显示更多 图标
    private List<FamilyMemberInfo> members;
    private LayoutInflater inflater;

    /**
     * Honor strings from the result; addHonors appends to this same list, so it must already exist
     * by then.
     */
    private List<String> honors;
    private int sortMode = 0;
    /**
     * Comparator used by both re-sorts in updateMember, built with a reference to this adapter.
     */
    private Comparator<FamilyMemberInfo> memberComparator = new MemberTypeComparator(FamilyMemberAdapter.this);
    private static final String TAG = "FamilyMemberAdapter";

    public FamilyMemberAdapter(Context context, FamilyMemberResult result, boolean showMoreIcon) {
        this.context = context;
        this.showMoreIcon = showMoreIcon;
        members = result.getData().getMember();
        inflater = LayoutInflater.from(this.context);
        honors = result.getData().getHonor();
    }

    /**
     * Appends to the current list, creating it first if absent, then redraws the list.
     */
    public void addMembers(List<FamilyMemberInfo> m) {
        if (members == null) {
            members = new ArrayList<FamilyMemberInfo>();
        }
        members.addAll(m);
        notifyDataSetChanged();
    }

    public void addHonors(List<String> h) {
        honors.addAll(h);
        notifyDataSetChanged();
    }

    public void setMembers(List<FamilyMemberInfo> m) {

        // A null argument becomes an empty list so getView and the header methods can still index
        // it; a non-null list is kept by reference.
        members = (m == null) ? new ArrayList<FamilyMemberInfo>() : m;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Lazily creating the list makes a missing member list read as zero rows instead of
        // failing.
        if (members == null) {
            members = new ArrayList<FamilyMemberInfo>();
        }
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes when members are removed or re-sorted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder;
        if (convertView == null) {
            holder = new MemberViewHolder();
            convertView = View.inflate(context, R.layout.family_member_item, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.ns_live_subscribe_avatar);
            holder.gradeView = (ImageView) convertView.findViewById(R.id.family_member_item_grade);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.icon_more);
            holder.nameView = (TextView) convertView.findViewById(R.id.family_member_item_name);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        // The more icon is only ever hidden, never re-shown; because showMoreIcon is fixed per
        // adapter, recycled rows stay consistent.
        if (!showMoreIcon) {
            holder.moreIcon.setVisibility(View.GONE);
        }
        ImageLoader.loadHeadImage(context, members.get(position).getHeadimage(), holder.avatar);
        // Wealth is turned into a string by concatenation before it is passed with the uid to set
        // the level icon.
        AppUtils.setUserLevelIcon(members.get(position).getUid(), "" + members.get(position).getWealth(), holder.gradeView);
        holder.nameView.setText(members.get(position).getNickname());
        return convertView;
    }

    public List<FamilyMemberInfo> getMembers() {
        if (members == null) {
            members = new ArrayList<FamilyMemberInfo>();
        }
        return members;
    }

    public List<String> getHonors() {
        return honors;
    }

    /**
     * flag 1 removes info; flag 2 gives it the new type and name and re-sorts; any other flag
     * first turns every member of type "6" into type "5" with the elder name, then assigns info
     * the new type and re-sorts. For example, with flag 3 and memberType "6", the previous type-6
     * member becomes type 5, so afterwards only info can hold type 6. Changes to info appear in
     * the list only if it is an element of members, since it is edited in place.
     */
    public void updateMember(final FamilyMemberInfo info, int flag, String memberType, String typeName) {
        this.sortMode = 0;
        if (1 == flag) {//删除
            members.remove(info);
        } else if (2 == flag) {//修改
            info.setMtype(memberType);
            info.setmTypeName(typeName);
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");  //使用旧版归并排序
            Collections.sort(members, memberComparator);
        } else {
            for (int i = 0; i < members.size(); i++) {
                if ("6".equals(members.get(i).getMtype())) {//将原来类型为6的成员改为长老
                    FamilyMemberInfo info1 = members.get(i);
                    info1.setMtype("5");
                    info1.setmTypeName("长老");
                }
            }
            info.setMtype(memberType);
            info.setmTypeName(typeName);
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");  //使用旧版归并排序
            Collections.sort(members, memberComparator);
        }
        // Every branch ends here, so rows and headers redraw after a removal, an edit or a
        // re-sort.
        notifyDataSetChanged();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.family_member_groupnames, parent, false);
            holder.groupNameView = (TextView) convertView.findViewById(R.id.family_member_groupname);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The header text is the type name of the member at this position, matching the id
        // getHeaderId derives from the same member.
        holder.groupNameView.setText(members.get(position).getmTypeName());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        String mType = members.get(position).getMtype();
        // The header id is the member type parsed as a number: "5" gives 5, an empty or null type
        // gives 0, and a non-numeric type throws NumberFormatException from Integer.parseInt.
        return (!TextUtils.isEmpty(mType)) ? Integer.parseInt(mType) : 0;
    }

    /**
     * Cached child views of a member row, stored as the row's tag so reuse skips findViewById.
     */
    static class MemberViewHolder {
        public ImageView avatar;
        public ImageView gradeView;
        public ImageView moreIcon;
        public TextView nameView;
    }

    static class GroupViewHolder {
        public TextView groupNameView;
    }
}
