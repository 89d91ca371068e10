/*
 * Caches a list row's inflated view and its child views so adapter binding avoids repeated
 * lookups. The holder is stored as the row view's tag and found again when the row is recycled.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public  class ViewHolder {

    private int position;

    private final SparseArray<View> views;

    private View convertView ;

    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                       int position){
        this.position = position ;
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent,
                                 int layoutId, int resetPosition) {
        // A recycled convertView must have been inflated here, because its tag is cast to
        // ViewHolder. Its position is reset to the new row.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, resetPosition);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.position = resetPosition ;
            return holder;
        }
    }

    public int getPosition() {
        return position ;
    }

    public View getConvertView() {
        return convertView ;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // Each id is looked up once and then served from the SparseArray.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Returns this so calls can be chained.
     */
    public ViewHolder setText4(int viewId,String value){
        TextView view = getView(viewId);
        view.setText(value);
        return  this;
    }
}
