package com.ixvavel.sixninexiu.fragment.store;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves a list of strings as WheelAdapter items. getItemsCount() returns the count, and indexOf returns -1 when the
 * string is absent.
 */
public final class StringWheelAdapter implements WheelAdapter<String> {
    final List list;

    @Override
    public int getItemsCount() {
        return list.size();
    }

    @Override
    public int indexOf(@Nullable String o) {
        return kotlin.collections.CollectionsKt.indexOf(this.list, o);
    }
    @NotNull
    @Override
    public String getItem(int i) {
        return (String)list.get(i);
    }

    StringWheelAdapter(List list) {
        this.list = list;
    }
}
