/*
 * Turns taps and long presses on list rows into item callbacks that carry the adapter position and
 * the row view. Each constructor calls init, which builds a gesture detector with this view as its
 * listener and registers the view as its own item-touch listener. Every touch reaching the list is
 * fed to the detector from both onInterceptTouchEvent and onTouchEvent. The detector then calls
 * onSingleTapUp or onLongPress, which find the child under the finger and notify whichever
 * listener was set through the two setters.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 内部集成了itemClick和itemLongClick的点击以及长按事件
 * 调用setOnItemClickLinstener，setOnItemLongClickLinstener就可以使用了
 */
public class BaseRecyclerView extends RecyclerView implements RecyclerView.OnItemTouchListener, GestureDetector.OnGestureListener {
    private GestureDetectorCompat gestureDetector; // 解析手势的手势检测器
    OnItemClickListener onItemClickListener;   // item点击事件Listener
    OnItemLongClickListener onItemLongClickListener;// item长按事件litenrer

    public BaseRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false never takes the gesture away, so scrolling and the rows' own touch
        // handling keep working while the detector only watches.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * 点击事件
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Taps on empty space outside any row find no child, and no listener is called.
        View child = findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
            // The position can be RecyclerView.NO_POSITION (-1) when the row's holder has no
            // adapter position; listeners receive it as is.
            int position = BaseRecyclerView.this.getChildAdapterPosition(child);
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position, child);
            }
        }
        return true;
    }

    /**
     * 长按事件
     */
    @Override
    public void onLongPress(MotionEvent e) {
        // GestureDetector does not follow a long press with onSingleTapUp on release, so one
        // gesture fires at most one of the two callbacks.
        View child = findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
            int position = BaseRecyclerView.this.getChildAdapterPosition(child);
            if(onItemLongClickListener!=null)
                onItemLongClickListener.onItemLongClick(position,child);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
    public interface OnItemClickListener {
        public void onClick(int position, View v);
    }
    public interface OnItemLongClickListener{
        /**
         * A Void return type can only be met by returning null, and the caller ignores the value.
         */
        public Void onItemLongClick(int position, View view);
    }

    public void setOnItemClickLinstener(OnItemClickListener onItemClickLinstener) {
        this.onItemClickListener = onItemClickLinstener;
    }

    public void setOnItemLongClickLinstener(OnItemLongClickListener onItemLongClickLinstener){
        this.onItemLongClickListener = onItemLongClickLinstener;
    }
    private void init(Context context) {
        gestureDetector = new GestureDetectorCompat(context, this);
        addOnItemTouchListener(this);
    }
}
