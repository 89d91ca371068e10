/*
 * Lists room managers, each row showing avatar, nickname, a level icon and a cancel button that
 * passes the manager's uid and nickname to ManagerCancelListener. Rows come in two view types: a
 * plain avatar, or one wrapped in HeadBoxView when the manager has a head frame. The avatar URL is
 * kept in the image view's tag so rebinding the same manager skips reloading the picture.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MyManagerInfo;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.HeadBoxView;

import java.util.List;

public class ManagerAdapter extends BaseAdapter {

    private Context context;
    private List<MyManagerInfo.DataBean.ListBean> items ;
    ManagerCancelListener listener ;

    public ManagerAdapter(Context context,List<MyManagerInfo.DataBean.ListBean> resultData,ManagerCancelListener listener) {
        this.context = context;
        this.items = resultData;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two types make the list hand back only recycled rows built for the same type, so a
        // holder's avatar or headBox field matches the row being bound.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty headframe, or the literal strings "false" or "null", count as no frame and give
        // type 0; anything else gives type 1.
        if (TextUtils.isEmpty(items.get(position).getHeadframe())||items.get(position).getHeadframe().equals("false")||items.get(position).getHeadframe().equals("null")){
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ManagerViewHolder holder;
        final MyManagerInfo.DataBean.ListBean bean = items.get(position);
        if (convertView == null) {
            holder = new ManagerViewHolder();
            convertView = View.inflate(context, R.layout.ns_my_manager_item, null);
            ImageView iv_head = (ImageView) convertView.findViewById(R.id.ns_manager_avatar);
            // Only one of avatar and headBox is set per holder and the other stays null, so later
            // code picks the field by the same type.
            if (type == 0) { //普通的头像
                holder.avatar = iv_head;
            } else { //带头像框的头像
                HeadBoxView view = new HeadBoxView(context);
                view.setHeadImage(iv_head);
                holder.headBox = view;
            }
            holder.nameView = (TextView) convertView.findViewById(R.id.manager_name);
            holder.levelView = (ImageView) convertView.findViewById(R.id.manager_level);
            holder.cancelLayout = (LinearLayout) convertView.findViewById(R.id.ll_cancel_btn);
            convertView.setTag(holder);
        } else {
            holder = (ManagerViewHolder) convertView.getTag();
        }
        // The button is made visible and rebound on every bind so a recycled row's button cancels
        // the current manager.
        holder.cancelLayout.setVisibility(View.VISIBLE);
        holder.cancelLayout.setOnClickListener(new ManagerCancelClickListener(this, bean));

        ImageView iv_avatar;
        if (type == 0)
            iv_avatar = holder.avatar;
        else {
            iv_avatar = holder.headBox.getIv_head();
            holder.headBox.loadBoxImage(bean.getHeadframe());
        }
        holder.nameView.setText(bean.getNickname());
        // A row recycled for a manager with the same headimage120 keeps its picture, while a
        // different URL reloads it and updates the tag.
        if (iv_avatar.getTag()==null||!iv_avatar.getTag().equals(bean.getHeadimage120())){
            ImageLoader.loadHeadImage(context, bean.getHeadimage120(), iv_avatar);
            iv_avatar.setTag(bean.getHeadimage120());
        }
        DialogUtils.setHostLevelIcon(bean.getWealthlevel() + "", holder.levelView);
        return convertView;
    }

    public class ManagerViewHolder {
        public ImageView avatar;
        public HeadBoxView headBox;
        public TextView nameView;
        public ImageView levelView;
        public LinearLayout cancelLayout;
    }

    public interface ManagerCancelListener{
        void onCancel(String uid,String nickName );
    }
}
