/*
 * Abstract RecyclerView adapter over a list of T that leaves layout choice, holder creation and
 * binding to subclasses through getLayoutId, createViewHolder and bindItem. onCreateViewHolder
 * inflates the layout for the view type and asks the subclass for the holder. It then attaches
 * TabClickListener and ItemLongClickListener to the item's root, each given this adapter and the
 * holder. The listener fields are package-private, so classes in this package can read them. Each
 * list change is paired with a notify call, either a full refresh or a ranged one.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    /**
     * May stay null until setItems or addItems; getItemCount and getItems cope with null, while
     * remove, replaceItems and appendItems expect a list.
     */
    protected List<T> items;
    int unusedPosition = 0;
    int selectedPosition = -1;
    ItemClickListener itemClickListener = null;
    ItemChildClickListener itemChildClickListener = null;
    TabSelectListener tabListener;

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(List<T> items) {
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The follow-up range change rebinds the items after the removed one so their positions
     * refresh; example: removing position 1 from 5 items leaves 4 and rebinds positions 1 to 3.
     */
    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    /**
     * Empties and refills the existing list object instead of swapping it, so anyone holding that
     * list sees the new content; passing the adapter's own list leaves it empty because it is
     * cleared first.
     */
    public void replaceItems(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        if (this.items == null) this.items = new ArrayList<>();
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Creates an empty list on first access so callers never get null.
     */
    public List<T> getItems() {
        if (items == null) this.items = new ArrayList<>();
        return items;
    }

    public void setItemChildClickListener(ItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    @Override
    @NonNull
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        new BaseRecyclerViewHolder(view);
        BaseRecyclerViewHolder holder = createViewHolder(view, viewType);
        // These listeners are set once per created view, not on each bind.
        view.setOnClickListener(new TabClickListener(this, holder));
        view.setOnLongClickListener(new ItemLongClickListener(this, holder));
        return holder;

    }

    public void setTabListener(TabSelectListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * Unlike appendItems, this creates a missing list and refreshes everything.
     */
    public void addItems(List<T> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * @desc 向列表中追加数据
     */
    public void appendItems(List<T> items1) {
        // A null argument is ignored; otherwise the new rows are announced as a range starting at
        // the old size.
        if (null == items1) {
            return;
        }
        int num = items.size();
        items.addAll(items1);
        notifyItemRangeInserted(num, items1.size());
    }

    public abstract BaseRecyclerViewHolder createViewHolder(View view, int viewType);

    public abstract void bindItem(BaseRecyclerViewHolder holder, int position);

    protected abstract int getLayoutId(int viewType);

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // No payloads: full bind
            bindItem(holder, position);
        } else {
            // If with payloads
            bindItemWithPayloads(holder, position, payloads);
        }
    }

    /**
     * Empty by default, so an item updated with a payload changes nothing on screen unless a
     * subclass overrides this.
     */
    public void bindItemWithPayloads(BaseRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {

    }

    public interface ItemClickListener {
        void onItemClickListner(View v, int position);
    }

    public interface ItemChildClickListener {
        void onItemChildClick(View v, int position);
    }

    public interface TabSelectListener {

        void onTabSelect(int position);

        void onTabReselect(int position);

    }

}
